/*
 * Binds the activity_poster_design layout under a ConstraintLayout root. The binding exposes the
 * design tool view, the expandable tools frame, the grid toggle image, the layer list, a loading
 * container, the banner-ad view, the poster container and the toolbar. bind checks seven children
 * in a fixed order, then the toolbar. It throws on the first one missing, so a returned binding
 * has every field non-null. Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbenix.tormezo.MyBannerView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.wiget.DesignToolView;
import com.solvenor.postermaker.wiget.LayerListView;
import com.xiaopo.flying.sticker.widget.PosterContainterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PosterDesignActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DesignToolView designToolView;
    @NonNull
    public final FrameLayout frameToolsExpand;
    @NonNull
    public final ImageView imageShowGrid;
    @NonNull
    public final LayerListView layerListView;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final MyBannerView lnAds;
    @NonNull
    public final PosterContainterView posterView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order. The ninth argument becomes contentLayout and the
     * first becomes root, so callers must pass them in that position.
     */
    public PosterDesignActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DesignToolView designToolView2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull LayerListView layerListView2, @NonNull LinearLayout linearLayout, @NonNull MyBannerView myBannerView, @NonNull PosterContainterView posterContainterView, @NonNull ConstraintLayout constraintLayout2, @NonNull Toolbar toolbar2) {
        this.root = constraintLayout;
        this.designToolView = designToolView2;
        this.frameToolsExpand = frameLayout;
        this.imageShowGrid = imageView;
        this.layerListView = layerListView2;
        this.llLoading = linearLayout;
        this.lnAds = myBannerView;
        this.posterView = posterContainterView;
        this.contentLayout = constraintLayout2;
        this.toolbar = toolbar2;
    }

    @NonNull
    public static PosterDesignActivityBinding bind(@NonNull View rootView) {
        // i is updated before every lookup, so the thrown message names the first missing view. If
        // posterView is present but toolbar is absent, i holds R.id.toolbar when the exception is
        // built.
        int i = R.id.designToolView;
        DesignToolView designToolView2 = ViewBindings.findChildViewById(rootView, R.id.designToolView);
        if (designToolView2 != null) {
            i = R.id.frame_tools_expand;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_tools_expand);
            if (frameLayout != null) {
                i = R.id.imageShowGrid;
                ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageShowGrid);
                if (imageView != null) {
                    i = R.id.layerListView;
                    LayerListView layerListView2 = ViewBindings.findChildViewById(rootView, R.id.layerListView);
                    if (layerListView2 != null) {
                        i = R.id.ll_loading;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.ll_loading);
                        if (linearLayout != null) {
                            i = R.id.lnAds;
                            MyBannerView myBannerView = ViewBindings.findChildViewById(rootView, R.id.lnAds);
                            if (myBannerView != null) {
                                i = R.id.posterView;
                                PosterContainterView posterContainterView = ViewBindings.findChildViewById(rootView, R.id.posterView);
                                if (posterContainterView != null) {
                                    // contentLayout is the root view itself, not a child found by
                                    // ID. root and contentLayout therefore end up referring to the
                                    // same object, and the cast happens before the toolbar check.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                    i = R.id.toolbar;
                                    Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar2 != null) {
                                        // Reached only after all eight child lookups succeed. The
                                        // root is cast to ConstraintLayout a second time for the
                                        // root field.
                                        return new PosterDesignActivityBinding((ConstraintLayout) rootView, designToolView2, frameLayout, imageView, layerListView2, linearLayout, myBannerView, posterContainterView, constraintLayout, toolbar2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static PosterDesignActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterDesignActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind receives the layout root. Manual attachment when z is true
        // needs a non-null viewGroup.
        View inflate = inflater.inflate(R.layout.activity_poster_design, viewGroup, false);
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
