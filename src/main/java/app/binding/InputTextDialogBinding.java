package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/** View binding of input_text_dialog: the text field and its two buttons. */
public final class InputTextDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText edtInput;
    public final TextView btnCancel;
    public final TextView btnSubmit;

    /**
     * Lookups are plain findViewById calls, so a missing id leaves its field null rather than
     * throwing.
     */
    private InputTextDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        edtInput = rootView.findViewById(R.id.edtInput);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputTextDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied. Whoever shows
        // getRoot() sizes it.
        return new InputTextDialogBinding((LinearLayout) inflater.inflate(R.layout.input_text_dialog, null, false));
    }
}
