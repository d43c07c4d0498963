/*
 * Binds a results layout rooted in a FrameLayout: a header LinearLayout, a RecyclerView, three
 * text views and a bottom RelativeLayout. inflate builds the tree from the results layout and
 * hands it to bind. bind resolves the six children by id in a fixed order and wraps them, or
 * throws NullPointerException naming the first id not found. Unlike the other layouts here, the
 * root is cast to FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultsBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as FrameLayout, so callers can use FrameLayout methods on
     * the root without casting.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final RelativeLayout bottomLayout;

    public ResultsBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull RelativeLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent feeds layout params during inflation; the view is added to it only when
     * attachToParent is true, and parent must then be non-null.
     */
    @NonNull
    public static ResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout2.results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = ResourceIds.Id.headerLayout;
        // No binding object is created until all six children resolve, so a failure leaves no
        // partially filled binding behind.
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ResourceIds.Id.resultsRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ResourceIds.Id.firstText;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = ResourceIds.Id.secondText;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        id = ResourceIds.Id.thirdText;
                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                        if (thirdText != null) {
                            id = ResourceIds.Id.bottomLayout;
                            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                            if (bottomLayout != null) {
                                // The cast is unchecked: a root that is not a FrameLayout throws
                                // ClassCastException.
                                return new ResultsBinding((FrameLayout) rootView, headerLayout, recyclerView, firstText, secondText, thirdText, bottomLayout);
                            }
                        }
                    }
                }
            }
        }
        // Example: if header, RecyclerView and firstText are found but secondText is missing, id
        // is secondText here, so the message names that resource and thirdText and bottomLayout
        // are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
