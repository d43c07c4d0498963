package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.layout_text_fonts. layoutFonts and rootView are the same ConstraintLayout
 * object.
 */
public final class LayoutTextFontsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutFonts;

    @NonNull
    public final LinearLayout progressLoading;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public LayoutTextFontsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutFonts, @NonNull LinearLayout progressLoading,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.layoutFonts = layoutFonts;
        this.progressLoading = progressLoading;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTextFontsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTextFontsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the layout root is returned. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.layout_text_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTextFontsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // layoutFonts is the root itself and not a child lookup, so it can never be the missing
            // view. A root that is not a ConstraintLayout fails here with a ClassCastException
            // before any id is checked.
            ConstraintLayout layoutFonts = (ConstraintLayout) rootView;

            id = R.id.ll_loading;
            LinearLayout progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The field is named viewPager but the id looked up is view_page. Renaming either one
            // in the layout or here breaks the binding.
            id = R.id.view_page;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as layoutFonts, so both fields
            // refer to one view.
            return new LayoutTextFontsBinding((ConstraintLayout) rootView, layoutFonts, progressLoading,
                    tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
