/*
 * Binds an ArtGalleryActivity's tab layout, ViewPager2 and toolbar into the activity's fields, and
 * clears them on unbind(). The decor-view constructor needs setContentView to have run, because
 * all three ids are required and a missing one or a wrong view type fails the lookup. unbind() is
 * valid once only; a second call throws because target is already null.
 */
package com.solvenor.postermaker.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.tabs.TabLayout;

public class ArtGalleryActivity_ViewBinding implements Unbinder {
    private ArtGalleryActivity target;

    @UiThread
    public ArtGalleryActivity_ViewBinding(ArtGalleryActivity artGalleryActivity) {
        this(artGalleryActivity, artGalleryActivity.getWindow().getDecorView());
    }

    @UiThread
    public ArtGalleryActivity_ViewBinding(ArtGalleryActivity artGalleryActivity, View view) {
        this.target = artGalleryActivity;
        // The string only names the field in the error raised when the view is missing.
        artGalleryActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        artGalleryActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
        artGalleryActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtGalleryActivity artGalleryActivity = this.target;
        if (artGalleryActivity != null) {
            // Clearing target before the fields is what makes a repeated call land on the
            // IllegalStateException.
            this.target = null;
            artGalleryActivity.mTabLayout = null;
            artGalleryActivity.mViewPager = null;
            artGalleryActivity.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
