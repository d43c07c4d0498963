/*
 * Drives an editing panel with three tabs, each showing one layout: move-and-duplicate controls,
 * color and opacity, and X/Y/Z rotation. Input from the arrow buttons, seek bars, line color
 * picker and image color picker activity becomes calls on the three listener interfaces, which the
 * host supplies through the setters. Starting values come from the fragment arguments under the
 * KEY_ constants. They are pushed into the widgets after the views are bound in onViewCreated, and
 * again by refreshView. Every seek bar value is converted on a 0 to 100 progress scale.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.i.a.a.d_2;
import com.poster.app.base.BaseFragment;
import com.poster.app.util.AppDataStore;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.activity.ImageColorPickerActivity;

import java.util.Locale;

import uz.shift.colorpicker.LineColorPicker;

public class ArtEditorFragment extends BaseFragment {
  /**
   * Key under which the sampled bitmap is put into AppDataStore's bitmap map before the image
   * color picker activity starts.
   */
  public static final String KEY_COLOR_PICKER_IMAGE = "key_color_picker_image";
  /**
   * Argument keys for the starting state. KEY_X, KEY_Y and KEY_Z hold rotation angles in degrees
   * as floats, read by restoreRotation; the others hold ints read by restoreColorState.
   */
  public static final String KEY_X = "key_x";
  public static final String KEY_Y = "key_y";
  public static final String KEY_Z = "key_z";
  public static final String KEY_ALPHA = "key_alpha";
  public static final String KEY_COLOR = "key_color";
  public static final String KEY_COLOR_LEVEL = "key_color_level";
  /**
   * Both values are compared against MotionEvent millisecond timestamps. A held arrow starts
   * repeating only after more than 500 ms, then moves again only once more than 50 ms have passed
   * since its last move.
   */
  private static final long TOUCH_REPEAT_INTERVAL = 50;
  private static final long TOUCH_HOLD_DELAY = 500;
  /**
   * Request code that onActivityResult matches to recognize the image color picker's result.
   */
  private static final int REQUEST_COLOR_PICKER = 0;
  private static final int ROTATION_RANGE_XY = 60;// -30..30 degrees
  private static final int ROTATION_RANGE_Z = 360;// -180..180 degrees
  private static final String TAG = ArtEditorFragment.class.getName();
  /**
   * Selected tab; onCreate sets it to CONTROLS, so updateModeTabs has a value to switch on when
   * the view is first built.
   */
  public EditorMode mode;
  @BindView(R.id.imgMoveLeft)
  public ImageView mBtnMoveLeft;
  @BindView(R.id.imgMoveUp)
  public ImageView mBtnMoveUp;
  @BindView(R.id.imgMoveRight)
  public ImageView mBtnMoveRight;
  @BindView(R.id.imgMoveDown)
  public ImageView mBtnMoveDown;
  @BindView(R.id.tvControls)
  public TextView tvControls;
  @BindView(R.id.tvColorOpacity)
  public TextView tvColorOpacity;
  @BindView(R.id.tv3DEffect)
  public TextView tv3DEffect;
  @BindView(R.id.seekbarTransparent)
  public SeekBar sbTransparent;

  @BindView(R.id.seekbarColor)
  public SeekBar sbColor;

  @BindView(R.id.lineColorPicker)
  public LineColorPicker lineColorPicker;

  @BindView(R.id.tvXRotation)
  public TextView tvXRotation;
  @BindView(R.id.tvYRotation)
  public TextView tvYRotation;
  @BindView(R.id.tvZRotation)
  public TextView tvZRotation;
  @BindView(R.id.seekbarXRotation)
  public SeekBar seekBarXRotation;
  @BindView(R.id.seekbarYRotation)
  public SeekBar seekBarYRotation;
  @BindView(R.id.seekbarZRotation)
  public SeekBar seekBarZRotation;



  public View rootView;
  /**
   * Current angles in degrees, kept in step with the seek bars and shown by updateRotationLabels.
   */
  private float rotationX = 0;
  private float rotationY = 0;
  private float rotationZ = 0;
  private ArtEditorFragment.RotationListener rotationListener;

  /**
   * Receives each new angle in degrees when the user drags a rotation bar: X and Y within -30..30,
   * Z within -180..180.
   */
  public interface RotationListener {
    void onRotationXChanged(float angle);

    void onRotationYChanged(float angle);

    void onRotationZChanged(float angle);
  }

  /**
   * Link to the element being colored. setAlpha gets 0..255 from the opacity bar, setColorLevel
   * gets the raw color bar progress, and selectColor gets colors from the line picker or the image
   * picker. getPickerState and setPickerState save and restore state across the image picker round
   * trip.
   */
  public interface ColorListener {
    c.o.a.a.l  getPickerState();
    void setPickerState(c.o.a.a.l colorModel);

    Bitmap getPickedBitmap();
    void setAlpha(int alpha);

    void resetColor();

    void selectColor(int color);

    void setColorLevel(int level);
  }

  /**
   * Receives moves from taps and held presses on the arrow buttons, and duplicate requests from
   * the duplicate button.
   */
  public interface MoveListener{
    void duplicate();
    void moveLeft();
    void moveRight();
    void moveUp();
    void moveDown();
  }

  /**
   * Each mode maps to one tab label and one layout in updateModeTabs.
   */
  public enum EditorMode {
    CONTROLS,
    COLOR,
    D3D
  }

  private MoveListener moveListener;
  private ArtEditorFragment.ColorListener colorListener;
  /**
   * Picker state captured when the image color picker opens, and handed back to colorListener when
   * its result arrives.
   */
  private c.o.a.a.l colorPickerState;
  private int currentLayoutId;
  /**
   * Time of the last press or repeated move. All four arrow buttons share this one field, and each
   * ACTION_DOWN resets it.
   */
  private long mLastEventTime;

  private void setupColorListeners() {

    sbTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded. A setProgress call from restoreColorState reports
        // fromUser as false, so restoring state does not echo back to the listener.
        if (fromUser) {
          // Scales 0..100 to 0..255 and truncates: 50 gives 12750 / 100 = 127.5, so 127, and 100
          // gives 255.
          colorListener.setAlpha((int) (progress * 255 * 1.0f / 100));
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    sbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          // Passes the raw progress, not a color; restoreColorState maps a stored value back to
          // progress by its index among the picker's colors.
          colorListener.setColorLevel(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    lineColorPicker.setOnColorChangedListener(color -> notifyColorChanged(color));
  }

  // While a move button is held past TOUCH_HOLD_DELAY, repeat the move every TOUCH_REPEAT_INTERVAL ms
  @SuppressLint("ClickableViewAccessibility")
  private void setupMoveButtons() {
    mBtnMoveLeft.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
          mLastEventTime = motionEvent.getDownTime();
        }
        // Moves only when the press has lasted more than TOUCH_HOLD_DELAY and more than
        // TOUCH_REPEAT_INTERVAL has passed since the last move. For example, with a press down at
        // 1000, an event at 1560 moves (560 > 500 and 560 > 50), and the next move needs an event
        // after 1610.
        if (motionEvent.getEventTime() - mLastEventTime > TOUCH_REPEAT_INTERVAL && motionEvent.getEventTime() - motionEvent.getDownTime() > TOUCH_HOLD_DELAY) {
          mLastEventTime = motionEvent.getEventTime();

          moveListener.moveLeft();
        }
        // Returning false leaves the event to the view's own handling, so a short tap still
        // reaches the @OnClick move handler.
        return false;
      }
    });
    // Same hold-to-repeat logic as the left button, calling moveUp.
    mBtnMoveUp.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
          mLastEventTime = motionEvent.getDownTime();
        }
        if (motionEvent.getEventTime() - mLastEventTime > TOUCH_REPEAT_INTERVAL && motionEvent.getEventTime() - motionEvent.getDownTime() > TOUCH_HOLD_DELAY) {
          mLastEventTime = motionEvent.getEventTime();

          moveListener.moveUp();
        }
        return false;
      }
    });
    // Same logic again, calling moveRight.
    mBtnMoveRight.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
          mLastEventTime = motionEvent.getDownTime();
        }
        if (motionEvent.getEventTime() - mLastEventTime > TOUCH_REPEAT_INTERVAL && motionEvent.getEventTime() - motionEvent.getDownTime() > TOUCH_HOLD_DELAY) {
          mLastEventTime = motionEvent.getEventTime();

          moveListener.moveRight();
        }
        return false;
      }
    });
    // Same logic again, calling moveDown.
    mBtnMoveDown.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
          mLastEventTime = motionEvent.getDownTime();
        }
        if (motionEvent.getEventTime() - mLastEventTime > TOUCH_REPEAT_INTERVAL && motionEvent.getEventTime() - motionEvent.getDownTime() > TOUCH_HOLD_DELAY) {
          mLastEventTime = motionEvent.getEventTime();

          moveListener.moveDown();
        }
        return false;
      }
    });
  }

  private void notifyColorChanged(int color) {
    // Only this path checks for a missing listener. The seek bars and buttons call their listeners
    // directly, so the host sets them before the user can touch the view.
    if (colorListener != null) {
      colorListener.selectColor(color);
    }
  }
  public static ArtEditorFragment newInstance() {
    return new ArtEditorFragment();
  }

  /**
   * Hides the other two layouts and shows the requested one. An id outside the three cases changes
   * no visibility but is still stored in currentLayoutId.
   */
  private void showLayout(int layout_id) {
    switch (layout_id) {
      case R.id.layout_art_control:
        rootView.findViewById(R.id.layout_art_color).setVisibility(View.GONE);
        rootView.findViewById(R.id.layout_art_3d).setVisibility(View.GONE);
        rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
        break;
      case R.id.layout_art_3d:
        rootView.findViewById(R.id.layout_art_color).setVisibility(View.GONE);
        rootView.findViewById(R.id.layout_art_control).setVisibility(View.GONE);
        rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
        break;
      case R.id.layout_art_color:
        rootView.findViewById(R.id.layout_art_control).setVisibility(View.GONE);
        rootView.findViewById(R.id.layout_art_3d).setVisibility(View.GONE);
        rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
        break;
    }
    currentLayoutId = layout_id;
  }

  private void restoreRotation() {
    if (getArguments() != null) {
      Bundle data = getArguments();
      if (data.containsKey(KEY_X)) {
        rotationX = data.getFloat(KEY_X);
        // Inverse of the drag mapping: 15 degrees gives 100 * (15 + 30) / 60 = 75.
        seekBarXRotation.setProgress((int) (100 * (rotationX + ROTATION_RANGE_XY / 2) * 1.0f / ROTATION_RANGE_XY));
      }

      if (data.containsKey(KEY_Y)) {
        rotationY = data.getFloat(KEY_Y);
        seekBarYRotation.setProgress((int) (100 * (rotationY + ROTATION_RANGE_XY / 2) * 1.0f / ROTATION_RANGE_XY));
      }
      if (data.containsKey(KEY_Z)) {
        rotationZ = data.getFloat(KEY_Z);
        // Same mapping over 360 degrees: -90 gives 100 * (-90 + 180) / 360 = 25.
        seekBarZRotation.setProgress((int) (100 * (rotationZ + ROTATION_RANGE_Z / 2) * 1.0f / ROTATION_RANGE_Z));
      }
    }
  }

  private void restoreColorState() {
    if (getArguments() != null) {
      Bundle data = getArguments();
      if (data.containsKey(KEY_ALPHA)) {
        int alpha = data.getInt(KEY_ALPHA);
        // Inverse of the opacity mapping with truncation: 255 gives 100, and 127 gives 49.8, so
        // 49.
        sbTransparent.setProgress((int) (alpha * 1.0f / 255 * 100));
      } else {
        // A missing key resets the bar to 0 rather than keeping its earlier position, which
        // matters when refreshView runs again.
        sbTransparent.setProgress(0);
      }
      if (data.containsKey(KEY_COLOR_LEVEL)) {
        // Index of the saved value among the picker colors, or the color count if absent
        int progress = 0;
        while (progress < lineColorPicker.getColors().length &&
            data.getInt(KEY_COLOR_LEVEL) != lineColorPicker.getColors()[progress]) {
          progress++;
        }
        // Turns the index into a percentage of the color count: with 10 colors, a match at index 3
        // gives 30 and no match gives 100.
        sbColor.setProgress((int) (progress * 1.0f / lineColorPicker.getColors().length * 100));
      } else {
        sbColor.setProgress(0);
      }
      if (data.containsKey(KEY_COLOR)){
        // Without KEY_COLOR the picker is marked unselected instead of keeping an earlier color.
        lineColorPicker.setSelectedColor(data.getInt(KEY_COLOR));
      }else{
        lineColorPicker.setSelected(false);
      }
    }
  }

  private void updateRotationLabels() {
    // The cast truncates toward zero, so -12.7 shows as -12°.
    tvXRotation.setText(String.format(Locale.getDefault(), "%d\u00B0", (int) rotationX));
    tvYRotation.setText(String.format(Locale.getDefault(), "%d\u00B0", (int) rotationY));
    tvZRotation.setText(String.format(Locale.getDefault(), "%d\u00B0", (int) rotationZ));
  }

  private void setupRotationListeners() {
    seekBarXRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          // Maps 0..100 to -30..30: progress 75 gives 0.75 * 60 - 30 = 15. The listener gets the
          // new angle before the labels redraw.
          rotationX = (progress / 100.0f) * ROTATION_RANGE_XY - ROTATION_RANGE_XY / 2;
          rotationListener.onRotationXChanged(rotationX);
          updateRotationLabels();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    seekBarYRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          rotationY = (progress / 100.0f) * ROTATION_RANGE_XY - ROTATION_RANGE_XY / 2;
          rotationListener.onRotationYChanged(rotationY);
          updateRotationLabels();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    seekBarZRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          // Z uses the 360 range: progress 25 gives 0.25 * 360 - 180 = -90.
          rotationZ = (progress / 100.0f) * ROTATION_RANGE_Z - ROTATION_RANGE_Z / 2;
          rotationListener.onRotationZChanged(rotationZ);
          updateRotationLabels();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

  }
  public void setRotationListener(ArtEditorFragment.RotationListener listener) {
    rotationListener = listener;
  }


  /**
   * Returns this so the color and move listeners can be set in one chain; setRotationListener
   * returns nothing.
   */
  public ArtEditorFragment setColorListener(ColorListener listener) {
    this.colorListener = listener;
    return this;
  }

  public ArtEditorFragment setMoveListener(MoveListener moveListener) {
    this.moveListener = moveListener;
    return this;
  }

  /**
   * Resets all three labels to black, then shows the selected mode's layout and highlights its
   * label in orange. The highlight background is color_white, or color_white_a50 in landscape, and
   * 0 clears the other labels' backgrounds to transparent.
   */
  public void updateModeTabs(){
    tvControls.setTextColor(getResources().getColor(R.color.color_black));
    tvColorOpacity.setTextColor(getResources().getColor(R.color.color_black));
    tv3DEffect.setTextColor(getResources().getColor(R.color.color_black));
    int  background ;
    if (getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
      background =(R.color.color_white_a50);
    }else{
      background =(R.color.color_white);
    }
    switch (mode){
      case CONTROLS:
        showLayout(R.id.layout_art_control);
        tvColorOpacity.setBackgroundColor(0);
        tv3DEffect.setBackgroundColor(0);
        tvControls.setBackgroundColor(ContextCompat.getColor(getContext(), background));
        tvControls.setTextColor(getResources().getColor(R.color.color_orange));
        break;
      case COLOR:
        showLayout(R.id.layout_art_color);
        tvControls.setBackgroundColor(0);
        tv3DEffect.setBackgroundColor(0);
        tvColorOpacity.setBackgroundColor(ContextCompat.getColor(getContext(), background));
        tvColorOpacity.setTextColor(getResources().getColor(R.color.color_orange));
        break;
      case D3D:
        showLayout(R.id.layout_art_3d);
        tvColorOpacity.setBackgroundColor(0);
        tvControls.setBackgroundColor(0);
        tv3DEffect.setBackgroundColor(ContextCompat.getColor(getContext(), background));
        tv3DEffect.setTextColor(getResources().getColor(R.color.color_orange));
        break;
    }
  }

  /**
   * Re-applies the argument values to the widgets. The labels update last so they show the angles
   * restoreRotation just read.
   */
  @Override public void refreshView() {
    restoreColorState();
    restoreRotation();
    updateRotationLabels();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // data is read only after RESULT_OK; without the color extra the selection falls back to
    // black.
    if (requestCode == REQUEST_COLOR_PICKER && resultCode == Activity.RESULT_OK) {
      int color = data.getIntExtra("key_color_from_image", Color.BLACK);
      // The state saved when the picker opened is restored before the new color is selected.
      this.colorListener.setPickerState(colorPickerState);
      colorListener.selectColor(color);

    }
  }

  @OnClick(R.id.tvControls)
  public void onTvControlClick() {
    // Tapping the current tab again does nothing, so its layout and styling are not redone.
    if (mode!=EditorMode.CONTROLS){
      mode=EditorMode.CONTROLS;
      updateModeTabs();
    }

  }
  @OnClick(R.id.tvColorOpacity)
  public void onTvColorClick() {
    if (mode!=EditorMode.COLOR){
      mode=EditorMode.COLOR;
      updateModeTabs();
    }

  }
  @OnClick(R.id.tv3DEffect)
  public void onTv3DEffectClick() {
    if (mode!=EditorMode.D3D){
      mode=EditorMode.D3D;
      updateModeTabs();
    }
  }
  @OnClick(R.id.imgMoveLeft)
  public void onImgMoveLeftClick() {
    moveListener.moveLeft();
  }
  @OnClick(R.id.imgMoveRight)
  public void onImgMoveRightClick() {
    moveListener.moveRight();
  }
  @OnClick(R.id.imgMoveUp)
  public void onImgMoveUpClick() {
    moveListener.moveUp();
  }
  @OnClick(R.id.imgMoveDown)
  public void onImgMoveDownClick() {
    moveListener.moveDown();
  }
  @OnClick(R.id.btnDuplicate)
  public void onBtnDuplicateClick() {
    moveListener.duplicate();
  }

  @OnClick(R.id.imgColorReset)
  public void onImgColorResetClick() {
    colorListener.resetColor();
  }
  @OnClick(R.id.imgPalette)
  public void onImgPaletteClick() {
    d_2.u().c(false).b(true).d(-1).g(0).o(getActivity());
  }
  @OnClick(R.id.imgColorPicker)
  public void onImgColorPickerClick() {
    this.colorPickerState = this.colorListener.getPickerState();
    Bitmap bitmap = this.colorListener.getPickedBitmap();
    // The bitmap is handed over through the shared AppDataStore map under KEY_COLOR_PICKER_IMAGE
    // rather than as an Intent extra.
    AppDataStore.getInstance().getBitmapMap().put(KEY_COLOR_PICKER_IMAGE, bitmap);
    Intent i = new Intent(getContext(), ImageColorPickerActivity.class);
    // Orientation goes as an int extra: 1 for landscape, 0 otherwise.
    i.putExtra("landscape", AppDataStore.getInstance().isLandscape() ? 1 : 0);
    // The result comes back to onActivityResult under REQUEST_COLOR_PICKER.
    startActivityForResult(i, REQUEST_COLOR_PICKER);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mode = EditorMode.CONTROLS;
    currentLayoutId = R.id.layout_art_control;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_art_editor_2, container, false);
    return rootView;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the @BindView fields and @OnClick handlers; every later step here touches bound views,
    // so this runs first.
    ButterKnife.f(this,view);
    updateModeTabs();
    // Listeners are attached before the values are restored. The restores call setProgress from
    // code, which the listeners ignore because fromUser is false.
    setupMoveButtons();
    setupColorListeners();
    setupRotationListeners();
    restoreRotation();
    restoreColorState();
    updateRotationLabels();
  }

}
