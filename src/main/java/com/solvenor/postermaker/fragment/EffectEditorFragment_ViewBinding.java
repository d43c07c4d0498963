/*
 * Connects an EffectEditorFragment to its layout. It stores the recycler view and the transparency
 * seek bar in the fragment's fields and sends debounced taps on the imageCancel view to
 * onImageCancelClick. The cancel view is kept so unbind can remove its listener. unbind clears
 * everything once and throws if it is called again.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class EffectEditorFragment_ViewBinding implements Unbinder {
  private EffectEditorFragment target;

  /**
   * Kept only so unbind can detach the cancel listener.
   */
  private View imageCancelView;

  @UiThread
  public EffectEditorFragment_ViewBinding(final EffectEditorFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSeekbarTransparent = Utils.findRequiredViewAsType(source, R.id.seekBarTransparent, "field 'mSeekbarTransparent'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.imageCancel, "method 'onImageCancelClick'");
    imageCancelView = view;
    // Debounced, so a quick double tap on cancel reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSeekbarTransparent = null;

    imageCancelView.setOnClickListener(null);
    imageCancelView = null;
  }
}
