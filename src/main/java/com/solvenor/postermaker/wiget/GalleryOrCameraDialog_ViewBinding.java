/*
 * Wires a GalleryOrCameraDialog to its inflated layout. It fills the message text view and the two
 * icon fields. It attaches click handlers to four views: the camera icon and camera label call
 * onCameraClick, and the gallery icon and gallery label call onGalleryClick. Each clickable view
 * is kept in its own field so unbind can strip its listener. unbind also nulls the dialog's bound
 * fields and may run only once.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class GalleryOrCameraDialog_ViewBinding implements Unbinder {
    private GalleryOrCameraDialog target;

    /**
     * One field per clickable view; only these four get listeners, and unbind clears exactly these
     * four.
     */
    private View imgGalleryView;
    private View imgCameraView;
    private View tvLbGalleryView;
    private View tvLbCameraView;

    @UiThread
    public GalleryOrCameraDialog_ViewBinding(final GalleryOrCameraDialog target, View source) {
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        View view;
        // A single lookup serves both the imgCamera field and its click handler. castView then
        // checks the type and throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imgCamera, "field 'imgCamera' and method 'onCameraClick'");
        target.imgCamera = Utils.castView(view, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
        imgCameraView = view;
        // The debouncing listener passes only one tap from a burst within the same frame, so the
        // callback and dismiss run once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCameraClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgGallery, "field 'imgGallery' and method 'onGalleryClick'");
        target.imgGallery = Utils.castView(view, R.id.imgGallery, "field 'imgGallery'", ImageView.class);
        imgGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryClick(p0);
            }
        });
        // The labels have no field on the dialog. They are looked up only to carry the same
        // handler as their icon, so tapping the label or the icon behaves alike.
        view = Utils.findRequiredView(source, R.id.tvLbGallery, "method 'onGalleryClick'");
        tvLbGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLbCamera, "method 'onCameraClick'");
        tvLbCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCameraClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryOrCameraDialog target = this.target;
        // Calling unbind twice throws here rather than acting on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.imgCamera = null;
        target.imgGallery = null;

        // Removing the listeners drops the anonymous classes' hold on the target, which they
        // captured as a final variable.
        imgCameraView.setOnClickListener(null);
        imgCameraView = null;
        imgGalleryView.setOnClickListener(null);
        imgGalleryView = null;
        tvLbGalleryView.setOnClickListener(null);
        tvLbGalleryView = null;
        tvLbCameraView.setOnClickListener(null);
        tvLbCameraView = null;
    }
}
