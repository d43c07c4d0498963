/*
 * Binds the fragment_my_design layout under a ConstraintLayout root. The layout holds a permission
 * prompt with its request button, an empty-state image and container, and the designs
 * RecyclerView. inflate creates the views and bind collects the five children into final fields. A
 * binding is returned only when every child was found, so callers can switch among these views
 * without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyDesignFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView btnRequestPermission;
    @NonNull
    public final ImageView imgEmpty;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final ConstraintLayout llPermission;
    @NonNull
    public final RecyclerView rcDesigns;
    @NonNull
    public final ConstraintLayout root;

    public MyDesignFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.btnRequestPermission = textView;
        this.imgEmpty = imageView;
        this.llEmpty = linearLayout;
        this.llPermission = constraintLayout2;
        this.rcDesigns = recyclerView;
    }

    @NonNull
    public static MyDesignFragmentBinding bind(@NonNull View rootView) {
        // i follows the lookup in progress, so the exception names the first absent ID. If only
        // rc_designs is missing, the other four lookups pass and the message reports rc_designs.
        int i = R.id.btn_request_permission;
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.btn_request_permission);
        if (textView != null) {
            i = R.id.img_empty;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.img_empty);
            if (imageView != null) {
                i = R.id.ll_empty;
                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.ll_empty);
                if (linearLayout != null) {
                    i = R.id.ll_permission;
                    // llPermission is a child ConstraintLayout found by ID, a separate view from
                    // the root even though both have the same type.
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.ll_permission);
                    if (constraintLayout != null) {
                        i = R.id.rc_designs;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rc_designs);
                        if (recyclerView != null) {
                            // rootView is cast only after all five children were found, so a
                            // wrongly typed root fails with ClassCastException rather than the
                            // missing-ID message.
                            return new MyDesignFragmentBinding((ConstraintLayout) rootView, textView, imageView, linearLayout, constraintLayout, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static MyDesignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyDesignFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached so bind receives the layout root. Attaching happens only
        // when z is true and requires a non-null viewGroup.
        View inflate = inflater.inflate(R.layout.fragment_my_design, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
