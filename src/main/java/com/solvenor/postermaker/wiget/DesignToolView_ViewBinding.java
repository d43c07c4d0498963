/*
 * Binds the five tool items of a DesignToolView: each child is looked up by id, cast to
 * ItemToolView, stored in the matching field and given a debounced click listener that calls the
 * matching handler with the tapped view. The clicked views are also kept here so unbind can detach
 * their listeners after clearing the fields. unbind may run only once per binding.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class DesignToolView_ViewBinding implements Unbinder {
  /**
   * Bound tool view; unbind sets it to null so a second call can be detected.
   */
  private DesignToolView target;

  private View viewItemBackground;

  private View viewItemArt;

  private View viewItemText;

  private View viewItemEffect;

  private View viewItemImage;

  @UiThread
  public DesignToolView_ViewBinding(DesignToolView target) {
    // The DesignToolView is itself the search root, so its children must already be inflated into
    // it when this runs.
    this(target, target);
  }

  @UiThread
  public DesignToolView_ViewBinding(final DesignToolView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, and appears in the error thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.itemBackground, "field 'itemBackground' and method 'onItemBackgroundClick'");
    // castView throws if the found view isn't an ItemToolView, so the layout must use that class
    // for each of the five items.
    target.itemBackground = Utils.castView(view, R.id.itemBackground, "field 'itemBackground'", ItemToolView.class);
    viewItemBackground = view;
    // The debounced listener drops clicks arriving too soon after a handled one, so one quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemBackgroundClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemArt, "field 'itemArt' and method 'onItemArtClick'");
    target.itemArt = Utils.castView(view, R.id.itemArt, "field 'itemArt'", ItemToolView.class);
    viewItemArt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemArtClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemText, "field 'itemText' and method 'onItemTextClick'");
    target.itemText = Utils.castView(view, R.id.itemText, "field 'itemText'", ItemToolView.class);
    viewItemText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemEffect, "field 'itemEffect' and method 'onItemEffectClick'");
    target.itemEffect = Utils.castView(view, R.id.itemEffect, "field 'itemEffect'", ItemToolView.class);
    viewItemEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemEffectClick(v);
      }
    });
    // The last item follows the same pattern: lookup, cast, keep for unbind, then the debounced
    // click handler.
    view = Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage' and method 'onItemImageClick'");
    target.itemImage = Utils.castView(view, R.id.itemImage, "field 'itemImage'", ItemToolView.class);
    viewItemImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemImageClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the target field can be cleared before the tool view's own fields are
    // reset.
    DesignToolView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.itemBackground = null;
    target.itemArt = null;
    target.itemText = null;
    target.itemEffect = null;
    target.itemImage = null;

    // Each listener captures the tool view, so detaching them stops the child views from keeping
    // it reachable after unbind.
    viewItemBackground.setOnClickListener(null);
    viewItemBackground = null;
    viewItemArt.setOnClickListener(null);
    viewItemArt = null;
    viewItemText.setOnClickListener(null);
    viewItemText = null;
    viewItemEffect.setOnClickListener(null);
    viewItemEffect = null;
    viewItemImage.setOnClickListener(null);
    viewItemImage = null;
  }
}
