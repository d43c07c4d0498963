package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * Binding for R.layout.test_billing: the test billing screen's two buttons.
 */
public final class TestBillingBinding implements ViewBinding {
    /**
     * Kept private; callers reach the LinearLayout through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPurchasePeriod;

    @NonNull
    public final Button btnReset;

    private TestBillingBinding(@NonNull LinearLayout rootView, @NonNull Button btnPurchasePeriod,
            @NonNull Button btnReset) {
        this.rootView = rootView;
        this.btnPurchasePeriod = btnPurchasePeriod;
        this.btnReset = btnReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent and its layout_ attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestBillingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so bind() gets the layout root.
        View root = inflater.inflate(R.layout.test_billing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestBillingBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a failed lookup makes the throw below name that
        // view. btnReset is looked up only once btnPurchasePeriod is found.
        int id = R.id.btnPurchasePeriod;
        Button btnPurchasePeriod = ViewBindings.findChildViewById(rootView, id);
        if (btnPurchasePeriod != null) {
            id = R.id.btnReset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset != null) {
                // Both buttons are present here. The cast still requires the layout's root to be a
                // LinearLayout.
                return new TestBillingBinding((LinearLayout) rootView, btnPurchasePeriod, btnReset);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
