package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/** View binding of layout_save_image_size_dialog: width or height, the range message, default and apply. */
public final class SaveImageSizeDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RadioGroup rbGroup;
    public final EditText edtCusWidth;
    public final EditText edtCusHeight;
    public final TextView tvInvalidSize;
    public final LinearLayout layoutDefault;
    public final TextView tvSizeDefault;
    public final TextView btnApplyCustom;

    /**
     * Every lookup is a plain findViewById on the root. An id missing from the layout leaves that
     * field null instead of failing at bind time.
     */
    private SaveImageSizeDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        rbGroup = rootView.findViewById(R.id.rbGroup);
        edtCusWidth = rootView.findViewById(R.id.edtCusWidth);
        edtCusHeight = rootView.findViewById(R.id.edtCusHeight);
        tvInvalidSize = rootView.findViewById(R.id.tvInvalidSize);
        // The field name drops the underscore of the id layout_default.
        layoutDefault = rootView.findViewById(R.id.layout_default);
        tvSizeDefault = rootView.findViewById(R.id.tvSizeDefault);
        btnApplyCustom = rootView.findViewById(R.id.btnApplyCustom);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SaveImageSizeDialogBinding bind(View view) {
        // The view must be the layout's root LinearLayout, or the cast throws.
        return new SaveImageSizeDialogBinding((LinearLayout) view);
    }
}
