/*
 * Wraps the FrameLayout root of the lp_layout_action_done layout in a typed object. Both inflate
 * overloads build the view tree and pass it to bind. bind only rejects null and casts, because
 * this layout exposes no child views to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import androidx.viewbinding.ViewBinding;

public final class ActionDoneLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public ActionDoneLayoutBinding(@NonNull FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @NonNull
    public static ActionDoneLayoutBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            return new ActionDoneLayoutBinding((FrameLayout) rootView);
        }
        // Reached only when rootView is null. A non-null root that is not a FrameLayout fails
        // earlier, at the cast, with a ClassCastException.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActionDoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionDoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.lp_layout_action_done, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
