/*
 * Drives a tabbed text-styling panel: six tab labels switch which of six panels is visible, and
 * the controls in those panels turn seek-bar drags, color picks, button taps and held presses into
 * calls on listener interfaces that the host supplies through chained setters. Fonts load on a
 * background task started in onCreate, and backgrounds on one started in onViewCreated; each fills
 * its adapter when it finishes. Values passed in the argument Bundle (rotation angles, alphas,
 * font name, shadow radius) are mapped back to seek-bar positions after the views are bound, and
 * user drags are mapped forward with the inverse formulas. The image color picker and the purchase
 * screen report back through onActivityResult, which relies on state saved just before launch
 * (pickedColor, selectedBackground). Listener calls are not null-checked, so each listener must be
 * set before the user reaches its controls.
 */
package com.solvenor.postermaker.fragment;

import a.b.j0;
import a.b.k0;
import a.k.d.c_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.i.a.a.d_2;
import app.common.core.base.BaseFragment;
import app.common.core.util.AppDataStore;
import app.common.core.util.AssetRepository;
import app.common.core.util.LayoutDirection;
import app.common.core.util.PurchaseCallbacks;
import app.common.core.util.PurchaseHelper;
import app.editor.model.color.PickedColorModel;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.activity.ImageColorPickerActivity;
import com.solvenor.postermaker.activity.PurchaseActivity;
import com.solvenor.postermaker.adapter.RVFontsAdapter;
import com.solvenor.postermaker.adapter.TextureAdapter;
import com.solvenor.postermaker.model.Background;

import g.a.a.b_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Overrides applyInitialState from BaseFragment and calls it itself at the end of onViewCreated,
 * once every listener and adapter has been wired.
 */
public class TextEditorFragment extends BaseFragment {
    /**
     * Request code for the purchase screen. onActivityResult handles it by re-checking the
     * purchase state rather than by reading resultCode.
     */
    private static final int REQUEST_PURCHASE = 1001;

    /**
     * Argument keys for the three rotation angles, stored as floats in degrees and read by
     * readArguments.
     */
    public static final String KEY_Z = "key_z";
    public static final String KEY_Y = "key_y";
    public static final String KEY_X = "key_x";
    /**
     * Argument key for an int shadow radius on the 0..SHADOW_RADIUS_MAX scale, read by
     * restoreShadowRadius.
     */
    public static final String KEY_SHADOW_RADIUS = "key_shadow_radius";
    public static final String KEY_FONT_NAME = "key_font_name";
    /**
     * Argument keys for int alphas on the 0..255 scale, converted to seek-bar percentages by
     * restoreTextAlpha and restoreBackgroundAlpha.
     */
    public static final String KEY_TEXT_ALPHA = "key_text_alpha";
    public static final String KEY_BACKGROUND_ALPHA = "key_background_alpha";
    /**
     * The image color picker returns under three request codes (text 0, shadow 1, background 2).
     * onActivityResult switches on them, so they must stay distinct from each other and from
     * REQUEST_PURCHASE.
     */
    private static final int REQUEST_SHADOW_COLOR = 1;
    private static final int REQUEST_BG_COLOR = 2;
    /**
     * A held move button starts repeating only after HOLD_DELAY_MS from the press. After that it
     * repeats at most once per REPEAT_INTERVAL_MS, and only when a touch event arrives.
     */
    private static final long HOLD_DELAY_MS = 500;
    private static final long REPEAT_INTERVAL_MS = 50;
    private static final String TAG = TextEditorFragment.class.getName();
    private static final int REQUEST_TEXT_COLOR = 0;
    /**
     * Upper end of the shadow radius scale; seek-bar progress 100 maps to this value.
     */
    private static final int SHADOW_RADIUS_MAX = 10;
    /**
     * Full span of each rotation slider in degrees. Half the span is subtracted, so X and Y cover
     * -45..45 and Z covers -90..90.
     */
    private static final int ROTATION_XY_RANGE = 90;
    private static final int ROTATION_Z_RANGE = 180;
    @BindView(R.id.tvControls)
    public TextView tvControls;
    @BindView(R.id.tvFonts)
    public TextView tvFonts;
    @BindView(R.id.tvColors)
    public TextView tvColor;
    @BindView(R.id.tvShadow)
    public TextView tvShadow;
    @BindView(R.id.tvBG)
    public TextView tvBG;
    @BindView(R.id.tv3DEffect)
    public TextView tv3DEffect;
    @BindView(R.id.sbTextTransparent)
    public SeekBar sbTextTransparent;
    @BindView(R.id.sbBGTransparent)
    public SeekBar sbTextBGTransparent;
    @BindView(R.id.recyclerTexture)
    public RecyclerView mRecyclerViewTextBGTexture;

    @BindView(R.id.sbShadowLevel)
    public SeekBar sbShadowLevel;
    @BindView(R.id.lineTextShadowLinePicker)
    public LineColorPicker textShadowLineColorPicker;
    @BindView(R.id.lineTextBGLinePicker)
    public LineColorPicker textBGLineColorPicker;
    @BindView(R.id.textColorlinePicker)
    public LineColorPicker textLineColorPicker;
    @BindView(R.id.seekbarXRotation)
    public SeekBar seekBarXRotation;
    @BindView(R.id.seekbarYRotation)
    public SeekBar seekBarYRotation;
    @BindView(R.id.seekbarZRotation)
    public SeekBar seekBarZRotation;

    @BindView(R.id.imgMoveUp)
    public ImageView mBtnMoveUp;
    @BindView(R.id.imgMoveDown)
    public ImageView mBtnMoveDown;
    @BindView(R.id.imgMoveRight)
    public ImageView mBtnMoveRight;
    @BindView(R.id.imgMoveLeft)
    public ImageView mBtnMoveLeft;

    @BindView(R.id.tvXRotation)
    public TextView tvXRotation;
    @BindView(R.id.tvYRotation)
    public TextView tvYRotation;
    @BindView(R.id.tvZRotation)
    public TextView tvZRotation;

    @BindView(R.id.recyclerFonts)
    public RecyclerView recyclerFont;
    /**
     * Host-supplied source of the current picked color and of the bitmap shown by the image color
     * picker.
     */
    private ColorPickerSource colorPickerSource;
    private TextStyleListener textStyleListener;
    /**
     * Captured from colorPickerSource just before the image picker opens and handed back to it
     * when a color result arrives, so the host gets back the state it had at launch.
     */
    private PickedColorModel pickedColor;
    private View rootView;
    /**
     * Tab whose panel is showing. It must be non-null before updateTabColors runs, and onCreate
     * sets it to CONTROLS.
     */
    private TabType currentTab;
    private int currentLayoutId;
    private FontSelectListener fontSelectListener;
    private TextActionListener actionListener;
    private ShadowListener shadowListener;
    /**
     * Time of the last repeated move, or of the press itself. One field serves all four move
     * buttons, and each ACTION_DOWN overwrites it.
     */
    private long lastMoveTime;
    /**
     * Current angles in degrees, kept in step with the seek bars and labels, and pushed to
     * rotationListener on user drags.
     */
    private float rotationX = 0;
    private float rotationY = 0;
    private float rotationZ = 0;
    private RotationListener rotationListener;
    /**
     * Created at construction so that onCreate can attach the selection listener and FontLoadTask
     * can fill it before any view exists.
     */
    private RVFontsAdapter fontAdapter = new RVFontsAdapter();

    private TextureListener textureListener;

    /**
     * Null until BackgroundLoadTask.onPostExecute builds it. The purchase branch of
     * onActivityResult dereferences it.
     */
    private TextureAdapter textureAdapter;

    /**
     * Background the user tried to unlock. It is remembered in requestUnlock and applied once the
     * purchase screen returns with a purchase.
     */
    private Background selectedBackground;

    // Holding a move button repeats the move every REPEAT_INTERVAL_MS once HOLD_DELAY_MS has passed.
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListeners() {

        // The four listeners below differ only in the direction passed to onMove.
        mBtnMoveLeft.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new press sets the baseline to the press time, so the first repeat waits on
                // the hold delay and not on a previous hold.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastMoveTime = event.getDownTime();
                }

                // Both conditions must hold. Example with the press at t=1000: an event at 1400
                // does nothing (held 400 ≤ 500); one at 1520 moves (held 520, 520 since baseline)
                // and sets the baseline to 1520; one at 1550 is skipped (30 ≤ 50); one at 1580
                // moves again.
                if (event.getEventTime() - lastMoveTime > REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > HOLD_DELAY_MS) {
                    lastMoveTime = event.getEventTime();
                    actionListener.onMove(MoveDirection.MOV_LEFT);
                }
                // Returning false leaves the event unconsumed, so a short tap still reaches the
                // @OnClick handler and moves once.
                return false;
            }
        });

        // Same hold-repeat logic as the left button, sending MOV_UP.
        mBtnMoveUp.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastMoveTime = event.getDownTime();
                }

                if (event.getEventTime() - lastMoveTime > REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > HOLD_DELAY_MS) {
                    lastMoveTime = event.getEventTime();
                    actionListener.onMove(MoveDirection.MOV_UP);
                }
                return false;
            }
        });

        // Same hold-repeat logic, sending MOV_RIGHT, and replaced below in right-to-left layouts.
        mBtnMoveRight.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastMoveTime = event.getDownTime();
                }

                if (event.getEventTime() - lastMoveTime > REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > HOLD_DELAY_MS) {
                    lastMoveTime = event.getEventTime();
                    actionListener.onMove(MoveDirection.MOV_RIGHT);
                }
                return false;
            }
        });

        // Same hold-repeat logic, sending MOV_DOWN. Up and down are not affected by layout
        // direction.
        mBtnMoveDown.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastMoveTime = event.getDownTime();
                }

                if (event.getEventTime() - lastMoveTime > REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > HOLD_DELAY_MS) {
                    lastMoveTime = event.getEventTime();
                    actionListener.onMove(MoveDirection.MOV_DOWN);
                }
                return false;
            }
        });
        // In right-to-left layouts the arrows are mirrored, so left and right swap.
        if (LayoutDirection.isRtl()) {
            // Adds 180 to whatever rotation the image already has, so the arrow icons point the
            // other way.
            mBtnMoveLeft.setRotation(mBtnMoveLeft.getRotation() + 180);
            mBtnMoveRight.setRotation(mBtnMoveRight.getRotation() + 180);

            // Replaces the left-to-right listeners set above with ones that send the opposite
            // horizontal direction. The click handlers apply the same swap to single taps.
            mBtnMoveLeft.setOnTouchListener((v, event) -> onMoveLeftTouch(v, event));

            mBtnMoveRight.setOnTouchListener((v, event) -> onMoveRightTouch(v, event));
        }
    }

    private void setupFontRecycler() {
        // Fonts appear in a three-column grid backed by the shared fontAdapter.
        recyclerFont.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerFont.setAdapter(fontAdapter);
    }

    private void setupShadowControls() {
        textShadowLineColorPicker.setOnColorChangedListener(color -> onShadowColorChanged(color));

        sbShadowLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The float math treats progress as a 0..100 percentage, and the cast
                    // truncates. Example: progress 55 gives 5.5, so radius 5.
                    shadowListener.onShadowRadiusChanged((int) (progress * SHADOW_RADIUS_MAX / 100f));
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

    private void setupRotationControls() {

        seekBarXRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // ROTATION_XY_RANGE / 2 is integer division giving 45. Example: progress 75
                    // gives 0.75 × 90 − 45 = 22.5 degrees, and the label then shows 22°.
                    rotationX = (float) progress / 100 * ROTATION_XY_RANGE - ROTATION_XY_RANGE / 2;
                    rotationListener.setRotationX(rotationX);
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
                    rotationY = (float) progress / 100 * ROTATION_XY_RANGE - ROTATION_XY_RANGE / 2;
                    rotationListener.setRotationY(rotationY);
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
                    // Same mapping on the wider Z span. Example: progress 25 gives 0.25 × 180 − 90
                    // = −45 degrees.
                    rotationZ = (float) progress / 100 * ROTATION_Z_RANGE - ROTATION_Z_RANGE / 2;
                    rotationListener.setRotationZ(rotationZ);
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

    private void loadBackgrounds() {
        // The task holds the activity weakly and builds textureAdapter when it finishes. Until
        // then the background alpha bar and color picker have no listeners.
        BackgroundLoadTask backgroundLoadTask = new BackgroundLoadTask(getActivity());
        backgroundLoadTask.execute();
    }

    private void setupTextControls() {
        sbTextTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Percent to 0..255 alpha with truncation. Example: progress 50 gives 127.5,
                    // so alpha 127.
                    textStyleListener.onTextAlphaChanged((int) (progress * 255.0f / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        textLineColorPicker.setOnColorChangedListener(this::onTextColorChanged);
    }

    /**
     * Used only in right-to-left layouts. The left-hand arrow sends MOV_RIGHT, with the same hold
     * timing as the inline listeners.
     */
    private boolean onMoveLeftTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastMoveTime = event.getDownTime();
        }

        if (event.getEventTime() - lastMoveTime > REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > HOLD_DELAY_MS) {
            lastMoveTime = event.getEventTime();
            actionListener.onMove(MoveDirection.MOV_RIGHT);
        }
        return false;
    }

    /**
     * Right-to-left counterpart for the right-hand arrow, sending MOV_LEFT.
     */
    private boolean onMoveRightTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastMoveTime = event.getDownTime();
        }

        if (event.getEventTime() - lastMoveTime > REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > HOLD_DELAY_MS) {
            lastMoveTime = event.getEventTime();
            actionListener.onMove(MoveDirection.MOV_LEFT);
        }
        return false;
    }

    private void onShadowColorChanged(int color) {
        shadowListener.onShadowColorChanged(color);
    }

    private void onTextColorChanged(int color) {
        textStyleListener.onTextColorChanged(color);
    }

    private void onFontSelected(Typeface typeface, int position) {
        // Looks up the name by adapter position. FontLoadTask fills names and typefaces from the
        // same loop, so index i refers to the same font in both lists.
        fontSelectListener.onFontPicked(typeface, position, fontAdapter.getFontNames().get(position));
    }

    public static TextEditorFragment newInstance() {
        return new TextEditorFragment();
    }

    /**
     * Hides the other five of the six panels, shows the requested one and records it. An id
     * outside the six changes no visibility but is still recorded.
     */
    private void showLayout(int layout_id) {
        switch (layout_id) {
            case R.id.layout_text_controls:
                rootView.findViewById(R.id.layout_text_fonts).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_colors).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_shadow).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_background).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_3d).setVisibility(View.GONE);
                rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
                break;
            case R.id.layout_text_fonts:
                rootView.findViewById(R.id.layout_text_controls).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_colors).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_shadow).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_background).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_3d).setVisibility(View.GONE);
                rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
                break;
            case R.id.layout_text_colors:
                rootView.findViewById(R.id.layout_text_controls).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_fonts).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_shadow).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_background).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_3d).setVisibility(View.GONE);
                rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
                break;
            case R.id.layout_text_shadow:
                rootView.findViewById(R.id.layout_text_controls).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_fonts).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_colors).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_background).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_3d).setVisibility(View.GONE);
                rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
                break;
            case R.id.layout_text_background:
                rootView.findViewById(R.id.layout_text_controls).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_fonts).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_colors).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_shadow).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_3d).setVisibility(View.GONE);
                rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
                break;
            case R.id.layout_text_3d:
                rootView.findViewById(R.id.layout_text_controls).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_fonts).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_colors).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_shadow).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_text_background).setVisibility(View.GONE);
                rootView.findViewById(layout_id).setVisibility(View.VISIBLE);
                break;
        }

        currentLayoutId = layout_id;
    }

    private void readArguments() {
        // Each angle is overwritten only when its key is present, so absent keys keep the current
        // value (0 by default).
        if (getArguments() != null) {
            Bundle arg = getArguments();
            if (arg.containsKey(KEY_X)) {
                rotationX = arg.getFloat(KEY_X);
            }
            if (arg.containsKey(KEY_Y)) {
                rotationY = arg.getFloat(KEY_Y);
            }
            if (arg.containsKey(KEY_Z)) {
                rotationZ = arg.getFloat(KEY_Z);
            }
        }
        // Runs even without arguments, so the labels and seek bars always reflect the fields after
        // this call.
        updateRotationLabels();
        updateRotationSeekBars();
    }

    private void updateRotationLabels() {
        // Locale.US keeps Western digits. The int cast truncates toward zero, so −22.5 shows as
        // −22°.
        tvXRotation.setText(String.format(Locale.US, "%d°", (int) rotationX));
        tvYRotation.setText(String.format(Locale.US, "%d°", (int) rotationY));
        tvZRotation.setText(String.format(Locale.US, "%d°", (int) rotationZ));
    }

    private void updateRotationSeekBars() {
        // Inverse of the drag mapping. Example: rotationX 22.5 gives 100 × 67.5 / 90 = 75, and
        // rotationZ −45 gives 100 × 45 / 180 = 25. Programmatic setProgress reports fromUser
        // false, so the drag listeners do not echo these values back.
        seekBarXRotation.setProgress((int) (100 * (rotationX + ROTATION_XY_RANGE / 2) / ROTATION_XY_RANGE));
        seekBarYRotation.setProgress((int) (100 * (rotationY + ROTATION_XY_RANGE / 2) / ROTATION_XY_RANGE));
        seekBarZRotation.setProgress((int) (100 * (rotationZ + ROTATION_Z_RANGE / 2) / ROTATION_Z_RANGE));
    }

    private void restoreBackgroundAlpha() {
        if (getArguments() != null) {
            Bundle arg = getArguments();
            if (arg.containsKey(KEY_BACKGROUND_ALPHA)) {
                int alpha = arg.getInt(KEY_BACKGROUND_ALPHA);
                // 0..255 alpha back to a percentage, truncated. Example: alpha 127 gives 49.8, so
                // 49. Combined with the forward mapping the value can drift by one step.
                sbTextBGTransparent.setProgress((int) (alpha / 255.0f * 100));
            }
        }
    }

    private void restoreTextAlpha() {
        if (getArguments() != null) {
            Bundle arg = getArguments();
            if (arg.containsKey(KEY_TEXT_ALPHA)) {
                int alpha = arg.getInt(KEY_TEXT_ALPHA);
                sbTextTransparent.setProgress((int) (alpha / 255.0f * 100));
            }
        }
    }

    private void restoreFontName() {
        if (getArguments() != null) {
            Bundle arg = getArguments();
            if (arg.containsKey(KEY_FONT_NAME)) {
                String fontName = arg.getString(KEY_FONT_NAME);
                // Marks the font by name in the adapter. The font list itself may still be loading
                // on FontLoadTask at this point.
                fontAdapter.selectFont(fontName);
            }
        }
    }

    private void restoreShadowRadius() {
        if (getArguments() != null) {
            Bundle arg = getArguments();
            if (arg.containsKey(KEY_SHADOW_RADIUS)) {
                int radius = arg.getInt(KEY_SHADOW_RADIUS);
                // Example: radius 5 gives 5 / 10 × 100 = 50. A drag to 55 stored as radius 5 comes
                // back as 50.
                sbShadowLevel.setProgress((int) (radius * 1.0f / SHADOW_RADIUS_MAX * 100));
            }
        }
    }

    /**
     * Lets the host mark a font by Typeface instead of by name; the adapter does the matching.
     */
    public void applyTypeface(Typeface typeface) {
        if (fontAdapter == null) {
            return;
        }
        fontAdapter.selectTypeface(typeface);
    }

    /**
     * Each setter returns this so the host can chain them after newInstance. The fields are read
     * without null checks when controls fire.
     */
    public TextEditorFragment setRotationListener(RotationListener rotationListener) {
        this.rotationListener = rotationListener;
        return this;
    }

    public TextEditorFragment setTextureListener(TextureListener textureListener) {
        this.textureListener = textureListener;
        return this;
    }

    public TextEditorFragment setTextStyleListener(TextStyleListener listener) {
        this.textStyleListener = listener;
        return this;
    }

    public TextEditorFragment setTextActionListener(TextActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public TextEditorFragment setColorPickerSource(ColorPickerSource listener) {
        this.colorPickerSource = listener;
        return this;
    }

    public TextEditorFragment setFontSelectListener(FontSelectListener fontSelectListener) {
        this.fontSelectListener = fontSelectListener;
        return this;
    }

    public TextEditorFragment setShadowListener(ShadowListener shadowListener) {
        this.shadowListener = shadowListener;
        return this;
    }

    /**
     * Resets all six tab labels to black, then shows the selected tab's panel and gives that label
     * a highlight background and orange text while the other five get transparent backgrounds.
     */
    public void updateTabColors() {
        tvControls.setTextColor(getResources().getColor(R.color.color_black));
        tvFonts.setTextColor(getResources().getColor(R.color.color_black));
        tvColor.setTextColor(getResources().getColor(R.color.color_black));
        tvShadow.setTextColor(getResources().getColor(R.color.color_black));
        tvBG.setTextColor(getResources().getColor(R.color.color_black));
        tv3DEffect.setTextColor(getResources().getColor(R.color.color_black));
        int color_id;
        // The highlight color depends on orientation: the a50 variant in landscape, plain white
        // otherwise.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            color_id = R.color.color_white_a50;
        } else {
            color_id = R.color.color_white;
        }
        // currentTab must be non-null here, because switching on a null enum throws
        // NullPointerException. onCreate sets it before onViewCreated calls this.
        switch (currentTab) {
            case CONTROLS:
                showLayout(R.id.layout_text_controls);
                tvFonts.setBackgroundColor(Color.TRANSPARENT);
                tvColor.setBackgroundColor(Color.TRANSPARENT);
                tvShadow.setBackgroundColor(Color.TRANSPARENT);
                tvBG.setBackgroundColor(Color.TRANSPARENT);
                tv3DEffect.setBackgroundColor(Color.TRANSPARENT);
                tvControls.setBackgroundColor(c_2.e(getContext(), color_id));
                tvControls.setTextColor(getResources().getColor(R.color.color_orange));
                break;
            case FONTS:
                showLayout(R.id.layout_text_fonts);
                tvControls.setBackgroundColor(Color.TRANSPARENT);
                tvColor.setBackgroundColor(Color.TRANSPARENT);
                tvShadow.setBackgroundColor(Color.TRANSPARENT);
                tvBG.setBackgroundColor(Color.TRANSPARENT);
                tv3DEffect.setBackgroundColor(Color.TRANSPARENT);
                tvFonts.setBackgroundColor(c_2.e(getContext(), color_id));
                tvFonts.setTextColor(getResources().getColor(R.color.color_orange));
                break;
            case COLOR:
                showLayout(R.id.layout_text_colors);
                tvControls.setBackgroundColor(Color.TRANSPARENT);
                tvFonts.setBackgroundColor(Color.TRANSPARENT);
                tvShadow.setBackgroundColor(Color.TRANSPARENT);
                tvBG.setBackgroundColor(Color.TRANSPARENT);
                tv3DEffect.setBackgroundColor(Color.TRANSPARENT);
                tvColor.setBackgroundColor(c_2.e(getContext(), color_id));
                tvColor.setTextColor(getResources().getColor(R.color.color_orange));
                break;
            case SHADOW:
                showLayout(R.id.layout_text_shadow);
                tvControls.setBackgroundColor(Color.TRANSPARENT);
                tvFonts.setBackgroundColor(Color.TRANSPARENT);
                tvColor.setBackgroundColor(Color.TRANSPARENT);
                tvBG.setBackgroundColor(Color.TRANSPARENT);
                tv3DEffect.setBackgroundColor(Color.TRANSPARENT);
                tvShadow.setBackgroundColor(c_2.e(getContext(), color_id));
                tvShadow.setTextColor(getResources().getColor(R.color.color_orange));
                break;
            case BG:
                showLayout(R.id.layout_text_background);
                tvControls.setBackgroundColor(Color.TRANSPARENT);
                tvFonts.setBackgroundColor(Color.TRANSPARENT);
                tvColor.setBackgroundColor(Color.TRANSPARENT);
                tvShadow.setBackgroundColor(Color.TRANSPARENT);
                tv3DEffect.setBackgroundColor(Color.TRANSPARENT);
                tvBG.setBackgroundColor(c_2.e(getContext(), color_id));
                tvBG.setTextColor(getResources().getColor(R.color.color_orange));
                break;
            case D3D:
                showLayout(R.id.layout_text_3d);
                tvControls.setBackgroundColor(Color.TRANSPARENT);
                tvFonts.setBackgroundColor(Color.TRANSPARENT);
                tvColor.setBackgroundColor(Color.TRANSPARENT);
                tvShadow.setBackgroundColor(Color.TRANSPARENT);
                tvBG.setBackgroundColor(Color.TRANSPARENT);
                tv3DEffect.setBackgroundColor(c_2.e(getContext(), color_id));
                tv3DEffect.setTextColor(getResources().getColor(R.color.color_orange));
                break;
        }
    }

    @Override
    public void applyInitialState() {
        // Each restore step reads one optional argument and only moves a control. The fromUser
        // guards on the listeners keep the host from being called back.
        restoreTextAlpha();
        restoreFontName();
        restoreBackgroundAlpha();
        restoreShadowRadius();
        // Rotation comes last. It also refreshes the labels and seek bars when no rotation keys
        // are present.
        readArguments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Color results come from ImageColorPickerActivity, and the chosen color travels in the
        // "key_color_from_image" extra.
        switch (requestCode) {
            case REQUEST_PURCHASE:
                // The purchase state is re-checked instead of relying on resultCode. If it is now
                // purchased, every texture is unlocked, the list is redrawn, and the background
                // that triggered the unlock is applied.
                if (PurchaseHelper.getInstance(getContext()).isPurchased()) {
                    textureAdapter.setLock(false);
                    textureAdapter.notifyDataSetChanged();
                    textureListener.onBackgroundSelected(selectedBackground);
                }
                break;
            case REQUEST_TEXT_COLOR:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra falls back to black.
                    int color = data.getIntExtra("key_color_from_image", Color.BLACK);
                    // Restores the picked-color state captured when the picker opened, then
                    // forwards the color to the matching listener.
                    colorPickerSource.setPickedColor(pickedColor);
                    textStyleListener.onTextColorChanged(color);
                }
                break;
            case REQUEST_SHADOW_COLOR:
                if (resultCode == Activity.RESULT_OK) {
                    int color = data.getIntExtra("key_color_from_image", Color.BLACK);
                    colorPickerSource.setPickedColor(pickedColor);
                    shadowListener.onShadowColorChanged(color);
                }
                break;
            case REQUEST_BG_COLOR:
                if (resultCode == Activity.RESULT_OK) {
                    int color = data.getIntExtra("key_color_from_image", Color.BLACK);
                    colorPickerSource.setPickedColor(pickedColor);
                    textureListener.onTextureColorChanged(color);
                }
                break;
        }
    }

    @OnClick(R.id.btnAlignCenter)
    public void onBtnAlignCenterClick() {
        // ALIGN_NORMAL and ALIGN_OPPOSITE follow text direction (start and end side), so the left
        // and right buttons trade roles in right-to-left text.
        actionListener.onAlignmentChanged(Layout.Alignment.ALIGN_CENTER);
    }

    @OnClick(R.id.btnAlignLeft)
    public void onBtnAlignLeftClick() {
        actionListener.onAlignmentChanged(Layout.Alignment.ALIGN_NORMAL);
    }

    @OnClick(R.id.btnAlignRight)
    public void onBtnAlignRightClick() {
        actionListener.onAlignmentChanged(Layout.Alignment.ALIGN_OPPOSITE);
    }

    @OnClick(R.id.btnDupplicate)
    public void onBtnDupplicateClick() {
        // Each action button forwards straight to actionListener with no local state change.
        actionListener.onDuplicate();
    }

    @OnClick(R.id.btnTextEdit)
    public void onBtnTextEditClick() {
        actionListener.onEditText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts on the controls tab; onViewCreated then applies it through updateTabColors.
        currentTab = TabType.CONTROLS;
        currentLayoutId = R.id.layout_text_controls;
        // Fonts start loading before the view exists. The task fills fontAdapter, which
        // setupFontRecycler later attaches to the grid.
        FontLoadTask fontLoadTask = new FontLoadTask(getActivity());
        fontLoadTask.execute();
        // Grid taps reach onFontSelected, which adds the font name before calling
        // fontSelectListener.
        fontAdapter.setFontSelectListener(this::onFontSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_text_editor, container, false);
        return rootView;
    }

    @OnClick(R.id.imgMoveDown)
    public void onImgMoveDownClick() {
        // Handles a single tap. Held presses are repeated by the touch listeners set in
        // initTouchListeners.
        actionListener.onMove(MoveDirection.MOV_DOWN);
    }

    @OnClick(R.id.imgMoveLeft)
    public void onImgMoveLeftClick() {
        // Mirrors the right-to-left touch listeners so that a tap on the mirrored left arrow moves
        // right.
        if (LayoutDirection.isRtl()) {
            actionListener.onMove(MoveDirection.MOV_RIGHT);
        } else {
            actionListener.onMove(MoveDirection.MOV_LEFT);
        }

    }

    @OnClick(R.id.imgMoveRight)
    public void onImgMoveRightClick() {
        if (LayoutDirection.isRtl()) {
            actionListener.onMove(MoveDirection.MOV_LEFT);
        } else {
            actionListener.onMove(MoveDirection.MOV_RIGHT);
        }
    }

    @OnClick(R.id.imgMoveUp)
    public void onImgMoveUpClick() {
        actionListener.onMove(MoveDirection.MOV_UP);
    }

    @OnClick(R.id.imgShadowClPalette)
    public void onImgShadowClPaletteClick() {
        // Unlike the image picker buttons, this handler neither captures pickedColor nor starts an
        // activity for result.
        d_2.u().c(false)
                .b(true)
                .d(Color.WHITE)
                .g(2).o(getActivity());
    }

    @OnClick(R.id.imgTextBGColorPallete)
    public void onImgTextBGColorPalleteClick() {
        d_2.u().c(false)
                .b(true)
                .d(Color.WHITE)
                .g(3).o(getActivity());
    }

    @OnClick(R.id.imgTextBGColorPicker)
    public void onImgTextBGColorPickerClick() {
        // Saves the host's picked-color state so onActivityResult can hand it back, then takes the
        // bitmap to sample from.
        pickedColor = colorPickerSource.getPickedColor();
        Bitmap photoBG = colorPickerSource.getColorPickerImage();
        // The bitmap goes through the shared AppDataStore map under "key_color_picker_image"
        // instead of the Intent.
        AppDataStore.getInstance().getBitmapMap().put("key_color_picker_image", photoBG);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        // The orientation flag is sent as an int, 1 for landscape and 0 otherwise.
        intent.putExtra("landscape", AppDataStore.getInstance().isLandscape() ? 1 : 0);
        // The result arrives under REQUEST_BG_COLOR and goes to
        // textureListener.onTextureColorChanged.
        startActivityForResult(intent, REQUEST_BG_COLOR);
    }

    @OnClick(R.id.imgTextBGRemoveTexture)
    public void onImgTextBGRemoveTextureClick() {
        // Removing a texture is handled entirely by the host.
        textureListener.onTextureRemoved();
    }

    @OnClick(R.id.imgTextColorPicker)
    public void onImgTextColorPickerClick() {

        pickedColor = colorPickerSource.getPickedColor();
        // Same launch sequence as the background picker, but the result goes to the text color
        // listener.
        Bitmap photoBG = colorPickerSource.getColorPickerImage();
        AppDataStore.getInstance().getBitmapMap().put("key_color_picker_image", photoBG);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        intent.putExtra("landscape", AppDataStore.getInstance().isLandscape() ? 1 : 0);
        startActivityForResult(intent, REQUEST_TEXT_COLOR);

    }

    @OnClick(R.id.imgTextPalette)
    public void onImgTextPalette() {
        d_2.u().c(false)
                .b(true)
                .d(Color.WHITE)
                .g(1).o(getActivity());
    }

    @OnClick(R.id.imgTextShadowColorPicker)
    public void onImgTextShadowColorPickerClick() {

        pickedColor = colorPickerSource.getPickedColor();
        // Same launch sequence, with the result routed to shadowListener.
        Bitmap photoBG = colorPickerSource.getColorPickerImage();
        AppDataStore.getInstance().getBitmapMap().put("key_color_picker_image", photoBG);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        intent.putExtra("landscape", AppDataStore.getInstance().isLandscape() ? 1 : 0);
        startActivityForResult(intent, REQUEST_SHADOW_COLOR);

    }

    @OnClick(R.id.tv3DEffect)
    public void onTv3DClick() {
        // Clicking the tab that is already active does nothing, which avoids a needless restyle.
        // Each tab handler follows this pattern.
        if (currentTab != TabType.D3D) {
            currentTab = TabType.D3D;
            updateTabColors();
        }
    }

    @OnClick(R.id.tvBG)
    public void onTvBGClick() {
        if (currentTab != TabType.BG) {
            currentTab = TabType.BG;
            updateTabColors();
        }
    }

    @OnClick(R.id.tvColors)
    public void onTvColorClick() {
        if (currentTab != TabType.COLOR) {
            currentTab = TabType.COLOR;
            updateTabColors();
        }
    }

    @OnClick(R.id.tvControls)
    public void onTvControlClick() {
        if (currentTab != TabType.CONTROLS) {
            currentTab = TabType.CONTROLS;
            updateTabColors();
        }
    }

    @OnClick(R.id.tvFonts)
    public void onTvFontsClick() {
        if (currentTab != TabType.FONTS) {
            currentTab = TabType.FONTS;
            updateTabColors();
        }
    }

    @OnClick(R.id.tvShadow)
    public void onTvShadowClick() {
        if (currentTab != TabType.SHADOW) {
            currentTab = TabType.SHADOW;
            updateTabColors();
        }
    }

    @Override
    public void onViewCreated(@j0 View view, @k0 Bundle savedInstanceState) {
        // Binding must come first, because every step below uses the bound views.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.f(this, view);
        // Shows the panel for currentTab (CONTROLS on first creation) and highlights its label.
        updateTabColors();
        initTouchListeners();
        setupFontRecycler();
        setupTextControls();
        setupShadowControls();
        // Starts the background list load. The remaining steps run while it works, and its
        // onPostExecute wires the background controls later.
        loadBackgrounds();
        setupRotationControls();
        // Runs after all listeners are attached; the fromUser checks keep restored positions from
        // reaching the host.
        applyInitialState();
    }

    /**
     * One value per tab label and panel, matched in updateTabColors.
     */
    public enum TabType {
        CONTROLS,
        FONTS,
        COLOR,
        SHADOW,
        BG,
        D3D,
    }

    /**
     * Screen directions sent to onMove. In right-to-left layouts this fragment swaps LEFT and
     * RIGHT before sending.
     */
    public enum MoveDirection {
        MOV_UP,
        MOV_LEFT,
        MOV_DOWN,
        MOV_RIGHT,
    }

    /**
     * Implemented by the host to supply the bitmap and picked-color state used by the image color
     * picker.
     */
    public interface ColorPickerSource {
        PickedColorModel getPickedColor();

        void setPickedColor(PickedColorModel model);

        Bitmap getColorPickerImage();

        void setCallback(PurchaseCallbacks.PurchaseListener listener);
    }

    /**
     * Receives alignment, move, duplicate and edit actions from the controls panel.
     */
    public interface TextActionListener {
        void onAlignmentChanged(Layout.Alignment alignment);

        void onMove(MoveDirection direction);

        void onDuplicate();

        void onEditText();
    }

    /**
     * Receives text alpha on 0..255 and text color as an int color.
     */
    public interface TextStyleListener {
        void onTextAlphaChanged(int alpha);

        void onTextColorChanged(int color);
    }

    /**
     * Receives the typeface, its adapter position and its asset file name.
     */
    public interface FontSelectListener {
        void onFontPicked(Typeface typeface, int position, String fontName);
    }

    /**
     * Receives a shadow radius on 0..SHADOW_RADIUS_MAX and a shadow color.
     */
    public interface ShadowListener {
        void onShadowRadiusChanged(int radius);

        void onShadowColorChanged(int color);
    }

    /**
     * The drag handlers call the setters with degrees in -45..45 for X and Y and -90..90 for Z.
     */
    public interface RotationListener {
        void setRotationX(float x);

        void setRotationY(float y);

        void setRotationZ(float z);

        float getRotationX();

        float getRotationY();

        float getRotationZ();
    }

    /**
     * Receives background selection, background alpha on 0..255, color and removal.
     */
    public interface TextureListener {
        void onBackgroundSelected(Background background);

        void onTextureAlphaChanged(int alpha);

        void onTextureColorChanged(int color);

        void onTextureRemoved();
    }

    /**
     * Loads the background list off the main thread, then builds textureAdapter and wires every
     * background-panel control on the main thread.
     */
    public class BackgroundLoadTask extends AsyncTask<String, Integer, List<Background>> {

        /**
         * Weak reference so the task can stop early once the activity is gone or finishing.
         */
        public WeakReference<Activity> activityRef;

        /**
         * Set in doInBackground and read in onPostExecute to decide whether textures start locked.
         */
        public boolean isPurchased;

        public BackgroundLoadTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<Background> doInBackground(String... strings) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                // Returns null when the activity is gone. onPostExecute then returns early as
                // well, because the same check fails there.
                return null;
            }
            isPurchased = PurchaseHelper.getInstance(getContext()).isPurchased();
            List<Background> backgrounds = new ArrayList<>();
            try {
                if (activity.isFinishing()) {
                    return null;
                }
                backgrounds = AssetRepository.getInstance(activity).getBackgrounds();
            } catch (IOException e) {
                // On IOException the empty list created above is returned, so the adapter gets no
                // backgrounds rather than null.
                e.printStackTrace();
            }
            return backgrounds;
        }


        @Override
        public void onPostExecute(List<Background> backgrounds) {
            super.onPostExecute(backgrounds);
            // onPostExecute runs even after doInBackground returned early, so the activity is
            // checked again before any view is touched.
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Textures are locked unless a purchase was found when loading began.
            textureAdapter = new TextureAdapter(false, !isPurchased);
            textureAdapter.setBackgrounds(backgrounds);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerViewTextBGTexture.setLayoutManager(layoutManager2);
            mRecyclerViewTextBGTexture.setAdapter(textureAdapter);

            textureAdapter.setListener(new TextureAdapter.TextureListener() {
                @Override
                public void onBackgroundSelected(Background texture) {
                    textureListener.onBackgroundSelected(texture);
                }

                @Override
                public void requestUnlock(Background texture, PurchaseCallbacks.PurchaseListener resultCallBack) {
                    // The resultCallBack argument is not used. The chosen texture is remembered
                    // here and applied in onActivityResult after a purchase.
                    selectedBackground = texture;
                    Intent purchaseIntent = new Intent(getContext(), PurchaseActivity.class);
                    startActivityForResult(purchaseIntent, REQUEST_PURCHASE);
                }
            });

            // Attached only now, so background alpha drags have no effect until the list has
            // loaded. The mapping matches the text alpha bar, e.g. 50 gives 127.
            sbTextBGTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        textureListener.onTextureAlphaChanged((int) (progress * 255f / 100));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // The override passes its color straight to textureListener.onTextureColorChanged.
            textBGLineColorPicker.setOnColorChangedListener(new b_2() {
                @Override
                public void b(int color) {
                    textureListener.onTextureColorChanged(color);
                }
            });
        }
    }

    /**
     * Loads every font file listed by AssetRepository off the main thread and hands the names and
     * typefaces to fontAdapter.
     */
    public class FontLoadTask extends AsyncTask<String, Integer, String> {

        public WeakReference<Activity> activityRef;

        /**
         * Parallel lists: entry i of fontNames is the file whose typeface is entry i of typefaces.
         */
        public ArrayList<Typeface> typefaces = new ArrayList<>();
        public ArrayList<String> fontNames = new ArrayList<>();

        public FontLoadTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public String doInBackground(String... strings) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // If the list is null, both lists stay empty. A live activity then gets empty lists in
            // onPostExecute.
            String[] pathArray = AssetRepository.getInstance(activity).getFontFileNames();
            if (pathArray == null) {
                return null;
            }
            for (String path : pathArray) {
                // The name is added before the finishing check, so an abort can leave one more
                // name than typefaces. onPostExecute skips a finishing activity, so such lists are
                // not applied.
                fontNames.add(path);
                if (activity.isFinishing()) {
                    return null;
                }
                // Files are read from the fonts/ asset folder by file name.
                typefaces.add(Typeface.createFromAsset(activity.getAssets(), "fonts/" + path));
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Names are set before typefaces; the adapter receives both lists as filled by
            // doInBackground.
            fontAdapter.setFontNames(fontNames);
            fontAdapter.setTypefaces(typefaces);
        }
    }
}
