/*
 * Binds the fragment_font layout so callers reach its button and list through fields instead of
 * repeated lookups. inflate builds the view tree, and bind then searches it for the btn TextView
 * and the rcv RecyclerView under the ConstraintLayout root. Both inflate overloads end in bind, so
 * both children must exist or no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FontFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView btn;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView rcv;

    public FontFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.btn = textView;
        this.rcv = recyclerView;
    }

    @NonNull
    public static FontFragmentBinding bind(@NonNull View rootView) {
        // i is set to each ID just before that ID is looked up, so the exception names the first
        // view that is missing. If rcv is absent, the message names rcv, not btn.
        int i = R.id.btn;
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.btn);
        if (textView != null) {
            i = R.id.rcv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rcv);
            if (recyclerView != null) {
                return new FontFragmentBinding((ConstraintLayout) rootView, textView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FontFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
        // the parent still supplies layout params. The view is attached by hand afterwards, so
        // viewGroup must be non-null whenever z is true.
        View inflate = inflater.inflate(R.layout.fragment_font, viewGroup, false);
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
