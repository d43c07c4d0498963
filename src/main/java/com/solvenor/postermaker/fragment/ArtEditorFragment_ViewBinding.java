/*
 * Wires ArtEditorFragment to its inflated layout: the constructor looks up each required view in
 * source, writes the typed ones into the fragment's fields and attaches click listeners that call
 * the matching fragment handler. The clickable views are also kept in this object's own fields,
 * because unbind needs them to remove the listeners again. The constructor and unbind are meant to
 * run once each, in that order, on the UI thread. unbind nulls target first, so a second call
 * throws IllegalStateException instead of touching cleared fields.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import uz.shift.colorpicker.LineColorPicker;

public class ArtEditorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ArtEditorFragment target;

  /**
   * Each of these eleven fields holds a view that got a click listener, so unbind can clear it;
   * the fragment gets no field for the last four, so these are this binding's only handles to
   * them.
   */
  private View viewControls;

  private View viewColorOpacity;

  private View view3DEffect;

  private View viewMoveLeft;

  private View viewMoveUp;

  private View viewMoveRight;

  private View viewMoveDown;

  private View viewDuplicate;

  private View viewPalette;

  private View viewColorPicker;

  private View viewReset;

  @UiThread
  public ArtEditorFragment_ViewBinding(final ArtEditorFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws IllegalStateException if the ID is absent, and the description names
    // both the field and the handler so the error points at what the fragment declared; castView
    // then checks that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tvControls, "field 'tvControls' and method 'onTvControlClick'");
    fragment.tvControls = Utils.castView(view, R.id.tvControls, "field 'tvControls'", TextView.class);
    viewControls = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the main
    // thread has run, so a quick double tap reaches the handler once; ButterKnife keeps that flag
    // static, so it covers all such buttons at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTvControlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvColorOpacity, "field 'tvColorOpacity' and method 'onTvColorClick'");
    fragment.tvColorOpacity = Utils.castView(view, R.id.tvColorOpacity, "field 'tvColorOpacity'", TextView.class);
    viewColorOpacity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTvColorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3DEffect, "field 'tv3DEffect' and method 'onTv3DEffectClick'");
    fragment.tv3DEffect = Utils.castView(view, R.id.tv3DEffect, "field 'tv3DEffect'", TextView.class);
    view3DEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTv3DEffectClick();
      }
    });
    // The four move buttons follow the same pattern but are cast to ImageView, and the fragment's
    // field names differ from the IDs, e.g. imgMoveLeft goes into mBtnMoveLeft.
    view = Utils.findRequiredView(source, R.id.imgMoveLeft, "field 'mBtnMoveLeft' and method 'onImgMoveLeftClick'");
    fragment.mBtnMoveLeft = Utils.castView(view, R.id.imgMoveLeft, "field 'mBtnMoveLeft'", ImageView.class);
    viewMoveLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onImgMoveLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoveUp, "field 'mBtnMoveUp' and method 'onImgMoveUpClick'");
    fragment.mBtnMoveUp = Utils.castView(view, R.id.imgMoveUp, "field 'mBtnMoveUp'", ImageView.class);
    viewMoveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onImgMoveUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoveRight, "field 'mBtnMoveRight' and method 'onImgMoveRightClick'");
    fragment.mBtnMoveRight = Utils.castView(view, R.id.imgMoveRight, "field 'mBtnMoveRight'", ImageView.class);
    viewMoveRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onImgMoveRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoveDown, "field 'mBtnMoveDown' and method 'onImgMoveDownClick'");
    fragment.mBtnMoveDown = Utils.castView(view, R.id.imgMoveDown, "field 'mBtnMoveDown'", ImageView.class);
    viewMoveDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onImgMoveDownClick();
      }
    });
    // These nine views get no click handler, so findRequiredViewAsType does lookup and cast in one
    // step and nothing is kept here for unbind.
    fragment.sbTransparent = Utils.findRequiredViewAsType(source, R.id.seekbarTransparent, "field 'sbTransparent'", SeekBar.class);
    fragment.sbColor = Utils.findRequiredViewAsType(source, R.id.seekbarColor, "field 'sbColor'", SeekBar.class);
    fragment.lineColorPicker = Utils.findRequiredViewAsType(source, R.id.lineColorPicker, "field 'lineColorPicker'", LineColorPicker.class);
    fragment.seekBarXRotation = Utils.findRequiredViewAsType(source, R.id.seekbarXRotation, "field 'seekBarXRotation'", SeekBar.class);
    fragment.seekBarYRotation = Utils.findRequiredViewAsType(source, R.id.seekbarYRotation, "field 'seekBarYRotation'", SeekBar.class);
    fragment.seekBarZRotation = Utils.findRequiredViewAsType(source, R.id.seekbarZRotation, "field 'seekBarZRotation'", SeekBar.class);
    fragment.tvXRotation = Utils.findRequiredViewAsType(source, R.id.tvXRotation, "field 'tvXRotation'", TextView.class);
    fragment.tvYRotation = Utils.findRequiredViewAsType(source, R.id.tvYRotation, "field 'tvYRotation'", TextView.class);
    fragment.tvZRotation = Utils.findRequiredViewAsType(source, R.id.tvZRotation, "field 'tvZRotation'", TextView.class);
    // For these four views only the handler is bound; the fragment has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "method 'onBtnDuplicateClick'");
    viewDuplicate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onBtnDuplicateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPalette, "method 'onImgPaletteClick'");
    viewPalette = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onImgPaletteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgColorPicker, "method 'onImgColorPickerClick'");
    viewColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onImgColorPickerClick();
      }
    });
    // imgReset calls onImgColorResetClick, a name that does not follow the ID.
    view = Utils.findRequiredView(source, R.id.imgReset, "method 'onImgColorResetClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onImgColorResetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target before anything else makes a second unbind throw here rather than
    // fail with a NullPointerException on the view fields below.
    ArtEditorFragment fragment = this.target;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // All 16 fragment fields filled by the constructor are cleared, so the fragment no longer
    // holds views from a layout that may be destroyed.
    fragment.tvControls = null;
    fragment.tvColorOpacity = null;
    fragment.tv3DEffect = null;
    fragment.mBtnMoveLeft = null;
    fragment.mBtnMoveUp = null;
    fragment.mBtnMoveRight = null;
    fragment.mBtnMoveDown = null;
    fragment.sbTransparent = null;
    fragment.sbColor = null;
    fragment.lineColorPicker = null;
    fragment.seekBarXRotation = null;
    fragment.seekBarYRotation = null;
    fragment.seekBarZRotation = null;
    fragment.tvXRotation = null;
    fragment.tvYRotation = null;
    fragment.tvZRotation = null;

    // Removing each listener breaks the link from the view back to the fragment, since every
    // listener's doClick calls into the captured fragment.
    this.viewControls.setOnClickListener(null);
    this.viewControls = null;
    this.viewColorOpacity.setOnClickListener(null);
    this.viewColorOpacity = null;
    this.view3DEffect.setOnClickListener(null);
    this.view3DEffect = null;
    this.viewMoveLeft.setOnClickListener(null);
    this.viewMoveLeft = null;
    this.viewMoveUp.setOnClickListener(null);
    this.viewMoveUp = null;
    this.viewMoveRight.setOnClickListener(null);
    this.viewMoveRight = null;
    this.viewMoveDown.setOnClickListener(null);
    this.viewMoveDown = null;
    this.viewDuplicate.setOnClickListener(null);
    this.viewDuplicate = null;
    this.viewPalette.setOnClickListener(null);
    this.viewPalette = null;
    this.viewColorPicker.setOnClickListener(null);
    this.viewColorPicker = null;
    this.viewReset.setOnClickListener(null);
    this.viewReset = null;
  }
}
