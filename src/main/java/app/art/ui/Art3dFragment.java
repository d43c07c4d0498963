/*
 * Editing panel for a selected art sticker, with three switchable sub-panels: movement buttons,
 * colour and opacity, and 3D rotation. The host supplies three listeners through the setters, and
 * the controls forward their changes to them, wrapping drags and presses in onEditStart and
 * onEditEnd. onViewCreated shows the panel for the current mode and wires the controls.
 * applyControls then writes saved values from the fragment arguments back onto the seek bars
 * without notifying the host again. A colour can come from the preset palette, a colour dialog, or
 * an image picker activity whose result comes back through onActivityResult with request code 0.
 */
package app.art.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.solvenor.postermaker.activity.ImageColorPickerActivity;
import com.xiaopo.flying.sticker.Sticker;

import app.base.BaseEditFragment;

import java.util.ArrayList;
import java.util.Locale;

import app.binding.ArtEditorBinding;

import kotlin.Unit;

import app.art.BitmapCache;
import app.art.ColorPresets;
import app.art.DigitFormatter;

import app.adapter.ColorPaletteAdapter;

/**
 * The listeners must be set before the user touches any control. The touch, seek bar and click
 * handlers call them without a null check; only applyHexColor tolerates a missing edit listener.
 */
public class Art3dFragment extends BaseEditFragment {
    /**
     * Argument keys read by restoreColorArgs: alpha as 0–255, the colour level as a colour value
     * matched against lineColorArray, and the colour as an ARGB int.
     */
    public static final String KEY_ALPHA = "key_alpha";
    public static final String KEY_COLOR_LEVEL = "key_color_level";
    public static final String KEY_COLOR = "key_color";
    /**
     * Argument keys read by restoreRotationArgs, each holding a rotation in degrees as a float.
     */
    public static final String KEY_X = "key_x";
    public static final String KEY_Y = "key_y";
    public static final String KEY_Z = "key_z";
    /**
     * Current rotations in degrees, written by the rotation seek bars and by restoreRotationArgs,
     * and shown by refreshRotationLabels.
     */
    public float rotationX = 0f;
    public float rotationY = 0f;
    public float rotationZ = 0f;
    /**
     * Spans in degrees centred on zero; the X and Y bars both use ROTATION_RANGE_X, and the Z bar
     * uses ROTATION_RANGE_Y.
     */
    public static final int ROTATION_RANGE_X = 60; // -30→30
    public static final int ROTATION_RANGE_Y = 180; // -90→90
    /**
     * Key under which launchImagePicker puts the host's image in BitmapCache.
     */
    public static final String KEY_COLOR_PICKER_IMAGE = "key_color_picker_image";
    public static final int NO_COLOR = 0;
    /**
     * Last colour taken from the palette, the image picker or the arguments; 0 (NO_COLOR) makes
     * openColorDialog start from black.
     */
    public int selectedColor = 0;
    public ArtEditorBinding binding;
    /**
     * Sticker captured by launchImagePicker and handed back to the edit listener in
     * onActivityResult.
     */
    public Sticker savedState;
    public EditListener colorPickerListener;
    public RotationListener rotationListener;
    public ArtControlListener controlListener;
    public ColorPaletteAdapter colorAdapter;
    public long lastUpdateTime;
    public static final long REPEAT_DELAY = 50;
    public static final long LONG_PRESS_DELAY = 500;
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; it runs
     * the repeat steps of the movement buttons.
     */
    public final Handler handler = new Handler();
    /**
     * One field shared by all four movement buttons. Each ACTION_DOWN replaces it, and ACTION_UP
     * or ACTION_CANCEL removes whichever instance it holds at that moment.
     */
    public Runnable repeatRunnable;
    /**
     * Set to CONTROLS in onCreate, so the first updateModeTabs call in onViewCreated shows the
     * movement panel.
     */
    public ArtMode mode;

    /**
     * Selects which of the three included layouts is visible; D3D is the rotation panel.
     */
    public enum ArtMode {
        CONTROLS,
        COLOR,
        D3D
    }

    /**
     * Preset colour strings for the palette, filled in onCreate before setupColorSeekBars hands
     * the list to ColorPaletteAdapter.
     */
    public ArrayList<String> colorList = new ArrayList<>();

    public static Art3dFragment newInstance() {
        return new Art3dFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 0 is the one launchImagePicker uses.
        if (requestCode == 0) {
            // Runs for both OK and cancelled results, so the sticker saved before the picker
            // opened is handed back before any colour is applied.
            colorPickerListener.setSticker(savedState);

            if (resultCode == Activity.RESULT_OK) {
                // Falls back to black if the result carries no colour extra.
                int color = data.getIntExtra("key_color_from_image", Color.BLACK);

                colorPickerListener.onColorChanged(color);

                selectedColor = color;

                // Integer.toHexString gives all eight ARGB digits for an opaque colour, so
                // 0xFFFF0000 becomes "#ffff0000".
                colorAdapter.setSelectedColor("#" + Integer.toHexString(selectedColor));
            }
        }

    }

    public Art3dFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mode = ArtMode.CONTROLS;
        // Fills colorList in place; this must happen before onViewCreated builds the adapter from
        // it.
        ColorPresets.addDefaultColors(colorList);

    }

    /**
     * Makes the four movement buttons step the sticker repeatedly while held: btnControlForward
     * moves left, btnRotationForward up, btnColorForward right and btnRotationBackward down.
     * ACTION_DOWN calls onEditStart and posts the first step with no delay.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupRepeatTouchListeners() {
        binding.fragmentArtControl.btnControlForward.setOnTouchListener(new View.OnTouchListener() {
            private void repeatAction() {
                controlListener.onStickerMoveLeft();
                // Reposts the same runnable every 10 ms while the button is held, so the step
                // repeats until ACTION_UP or ACTION_CANCEL removes it. REPEAT_DELAY and
                // LONG_PRESS_DELAY are not used here.
                handler.postDelayed(repeatRunnable, 10);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        controlListener.onEditStart();
                        // The method reference creates a new Runnable on each press. It is stored
                        // before posting because removeCallbacks only removes the exact instance
                        // that was posted.
                        repeatRunnable = this::repeatAction;
                        handler.post(repeatRunnable);
                        break;
                    // ACTION_UP and ACTION_CANCEL stop the loop. Other actions leave the repeat
                    // posted.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeatRunnable);
                        controlListener.onEditEnd();
                        break;
                }
                // Returning true consumes every event, so the button's own click handling never
                // runs.
                return true;
            }
        });



        // Same press-and-repeat pattern, calling onStickerMoveUp on each step.
        binding.fragmentArtControl.btnRotationForward.setOnTouchListener(new View.OnTouchListener() {
            private void repeatAction() {
                controlListener.onStickerMoveUp();

                handler.postDelayed(repeatRunnable, 10);
            }
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        controlListener.onEditStart();
                        repeatRunnable = this::repeatAction;
                        handler.post(repeatRunnable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        controlListener.onEditEnd();
                        handler.removeCallbacks(repeatRunnable);
                        break;
                }
                return true;
            }
        });

        binding.fragmentArtControl.btnColorForward.setOnTouchListener(new View.OnTouchListener() {
            private void repeatAction() {
                controlListener.onStickerMoveRight();
                handler.postDelayed(repeatRunnable, 10);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        controlListener.onEditStart();
                        repeatRunnable = this::repeatAction;
                        handler.post(repeatRunnable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        controlListener.onEditEnd();
                        handler.removeCallbacks(repeatRunnable);
                        break;
                }
                return true;
            }
        });

        binding.fragmentArtControl.btnRotationBackward.setOnTouchListener(new View.OnTouchListener() {
            private void repeatAction() {
                controlListener.onStickerMoveDown();
                handler.postDelayed(repeatRunnable, 10);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        controlListener.onEditStart();
                        repeatRunnable = this::repeatAction;
                        handler.post(repeatRunnable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeatRunnable);
                        controlListener.onEditEnd();
                        break;
                }
                return true;
            }
        });



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ArtEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs binding, so it must follow onCreateView; it applies the mode set in onCreate.
        updateModeTabs();



        setupRepeatTouchListeners();
        setupColorSeekBars();
        setupRotationSeekBars();
        // Runs after the seek bar listeners are set and after setupColorSeekBars has created
        // colorAdapter, which restoreColorArgs updates. Progress set from code reports fromUser as
        // false, so the listeners skip the host callbacks and only the bars move.
        applyControls();
        setupTabClickListeners();
        setupArtClicks();
        setupColorPanelClicks();

    }

    /**
     * Wires the alpha and colour-level bars and builds the horizontal preset palette, whose clicks
     * go to applyHexColor.
     */
    public final void setupColorSeekBars() {

        binding.fragmentArtColor.seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps progress 0–100 to alpha 0–255 with truncation: progress 50 gives 127.5,
                    // stored as 127.
                    int alpha = (int) (1f * progress * 255 / 100);
                    colorPickerListener.onAlphaChanged(alpha);
                    // The label shows the 0–255 value, not the percentage.
                    binding.fragmentArtColor.tvAlpha.setText(DigitFormatter.formatDecimal(alpha));

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditEnd();
            }
        });

        binding.fragmentArtColor.seekBarColorLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Passes the raw progress 0–100; turning it into a colour is up to the
                    // listener.
                    colorPickerListener.onColorLevelChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditStart();

                // Passes an empty string as the selected colour, the same value clearColor and
                // restoreColorArgs use when no preset is chosen.
                colorAdapter.setSelectedColor("");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditEnd();
            }
        });


        // this::applyHexColor fits the adapter's callback because applyHexColor returns
        // kotlin.Unit.
        colorAdapter = new ColorPaletteAdapter(colorList, this::applyHexColor);
        binding.fragmentArtColor.rvColors.setLayoutManager(
                new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        );
        binding.fragmentArtColor.rvColors.setAdapter(colorAdapter);


    }

    /**
     * Wires the three rotation bars. Each maps progress 0–100 linearly onto a span centred on
     * zero, sends the angle to rotationListener and refreshes the labels. Drag start and end go to
     * the edit listener, not to rotationListener.
     */
    public final void setupRotationSeekBars() {
        binding.fragmentArt3dEffect.seekBarRotationX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 75 gives 0.75 × 60 − 30 = 15 degrees; progress 0 and 100 give −30
                    // and 30.
                    rotationX = progress * 1f / 100 * ROTATION_RANGE_X - ROTATION_RANGE_X / 2f;
                    rotationListener.onRotateX(rotationX);
                    refreshRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditEnd();
            }
        });

        binding.fragmentArt3dEffect.seekBarRotationY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Uses the X span, so Y also covers −30 to 30 degrees.
                    rotationY = progress * 1f / 100 * ROTATION_RANGE_X - ROTATION_RANGE_X / 2f;
                    rotationListener.onRotateY(rotationY);
                    refreshRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditEnd();
            }
        });

        binding.fragmentArt3dEffect.seekBarRotationZ.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 25 gives 0.25 × 180 − 90 = −45 degrees; the full span is −90 to 90.
                    rotationZ = progress * 1f / 100 * ROTATION_RANGE_Y - ROTATION_RANGE_Y / 2f;
                    rotationListener.onRotateZ(rotationZ);
                    refreshRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerListener.onEditEnd();
            }
        });

    }

    public void setRotationListener(RotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }



    /**
     * Returns this so calls can be chained after newInstance; setRotationListener returns void and
     * cannot be chained.
     */
    public Art3dFragment setEditListener(EditListener listener) {
        this.colorPickerListener = listener;
        return this;
    }

    public Art3dFragment setArtControlListener(ArtControlListener controlListener) {
        this.controlListener = controlListener;
        return this;
    }

    /**
     * Receives rotations in degrees from the seek bars, and only for user drags.
     */
    public interface RotationListener {

        void onRotateX(float x);

        void onRotateY(float y);

        void onRotateZ(float z);
    }

    /**
     * Used by the colour panel, and by the rotation bars for drag start and end. setSticker and
     * getSticker let launchImagePicker save the current sticker and onActivityResult restore it;
     * getImage supplies the bitmap for the image picker.
     */
    public interface EditListener {
        void onColorChanged(int color);

        void onColorReset();

        void onEditStart();

        void onEditEnd();

        void setSticker(Sticker savedSticker);

        Sticker getSticker();

        Bitmap getImage();

        void onColorLevelChanged(int progress);

        void onAlphaChanged(int alpha);
    }


    /**
     * btnResetControls calls onStickerDuplicated through onControlsActionClick.
     */
    public final void setupArtClicks() {
        binding.fragmentArtControl.btnResetControls.setOnClickListener(this::onControlsActionClick);
    }

    private void setupTabClickListeners() {
        binding.btnControls.setOnClickListener(this::onControlsTabClick);
        binding.tvColorOpacity.setOnClickListener(this::onColorTabClick);
        binding.btn3DEffect.setOnClickListener(this::on3dTabClick);
    }

    public final void setupColorPanelClicks() {
        binding.fragmentArtColor.btnOpenColorDialog.setOnClickListener(this::onOpenColorDialogClick);
        binding.fragmentArtColor.btnResetColor.setOnClickListener(this::onResetColorClick);
        binding.fragmentArtColor.imgColorPicker.setOnClickListener(v -> launchImagePicker());
    }

    // --- Tab click handlers ---
    private void onControlsTabClick(View v) {
        showControlsMode();
    }

    private void onColorTabClick(View v) {
        showColorMode();
    }

    private void on3dTabClick(View v) {
        show3dMode();
    }

    // --- Action click handlers ---
    public final void onOpenColorDialogClick(View v) {
        openColorDialog();
    }

    public final void onResetColorClick(View v) {
        clearColor();
    }

    public final void onControlsActionClick(View v) {
        controlListener.onStickerDuplicated();
    }

    /**
     * Parses a palette string with Color.parseColor, which throws IllegalArgumentException on an
     * unknown format. It then notifies the edit listener if one is set and records the colour, but
     * does not update the adapter's selection itself.
     */
    public final Unit applyHexColor(String hex) {
        int color = Color.parseColor(hex);
        if (colorPickerListener != null) {
            colorPickerListener.onColorChanged(color);
        }
        selectedColor = color;
        return Unit.INSTANCE;
    }

    public final void openColorDialog() {
        // NO_COLOR (0) starts the dialog at black instead of fully transparent black.
        int color = selectedColor == 0 ? Color.BLACK : selectedColor;

        // Presets off, custom colours on, dialog id 0, shown on the host activity; no code in this
        // class receives the picked colour.
        ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setColor(color)
                .setDialogId(0)
                .show(getActivity());

    }

    /**
     * Saves the current sticker and passes the host's image through the shared BitmapCache map
     * instead of the intent. It then starts ImageColorPickerActivity with request code 0, which
     * onActivityResult matches.
     */
    public final void launchImagePicker() {
        savedState = this.colorPickerListener.getSticker();

        Bitmap bitmap = this.colorPickerListener.getImage();

        BitmapCache.getInstance().getBitmaps().put(KEY_COLOR_PICKER_IMAGE, bitmap);

        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);

        // Stores the cache's isEnabled flag as 1 or 0 in the "landscape" extra.
        intent.putExtra("landscape", BitmapCache.getInstance().isEnabled() ? 1 : 0);

        startActivityForResult(intent, 0);


    }

    /**
     * Leaves selectedColor unchanged, so openColorDialog still starts from the last chosen colour.
     */
    public final void clearColor() {
        this.colorPickerListener.onColorReset();

        colorAdapter.setSelectedColor("");
    }

    /**
     * Each show method switches only when the mode actually changes, so tapping the current tab
     * again does nothing.
     */
    public final void showColorMode() {
        if (mode != ArtMode.COLOR) {
            mode = ArtMode.COLOR;
            updateModeTabs();
        }
    }

    public final void showControlsMode() {
        if (mode != ArtMode.CONTROLS) {
            mode = ArtMode.CONTROLS;
            updateModeTabs();
        }
    }

    public final void show3dMode() {
        if (mode != ArtMode.D3D) {
            mode = ArtMode.D3D;
            updateModeTabs();
        }
    }

    /**
     * Resets all three tab labels to neutral_body, then shows the current mode's panel and turns
     * its tab white, so exactly one tab is highlighted.
     */
    public void updateModeTabs() {
        binding.btnControls.setTextColor(getResources().getColor(R.color.neutral_body));
        binding.tvColorOpacity.setTextColor(getResources().getColor(R.color.neutral_body));
        binding.btn3DEffect.setTextColor(getResources().getColor(R.color.neutral_body));

        switch (this.mode) {
            case CONTROLS:
                updateModeVisibility(R.id.layout_art_control);
                binding.btnControls.setTextColor(getResources().getColor(R.color.white));
                break;
            case COLOR:
                updateModeVisibility(R.id.layout_art_color);
                binding.tvColorOpacity.setTextColor(getResources().getColor(R.color.white));
                break;
            case D3D:
                updateModeVisibility(R.id.layout_art_3d);
                binding.btn3DEffect.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Shows the panel for the given layout id and hides the other two; any other id changes
     * nothing.
     */
    public final void updateModeVisibility(int layoutId) {
        switch (layoutId) {
            case R.id.layout_art_color:

                binding.fragmentArtColor.layoutArtColor.setVisibility(View.VISIBLE);
                binding.fragmentArt3dEffect.layoutArt3d.setVisibility(View.GONE);
                binding.fragmentArtControl.layoutArtControl.setVisibility(View.GONE);
                break;
            case R.id.layout_art_3d:


                binding.fragmentArtColor.layoutArtColor.setVisibility(View.GONE);
                binding.fragmentArtControl.layoutArtControl.setVisibility(View.GONE);
                binding.fragmentArt3dEffect.layoutArt3d.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_art_control:

                binding.fragmentArt3dEffect.layoutArt3d.setVisibility(View.GONE);
                binding.fragmentArtColor.layoutArtColor.setVisibility(View.GONE);
                binding.fragmentArtControl.layoutArtControl.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Does nothing without arguments. A missing alpha or level key resets that bar to 0, and a
     * missing colour clears the palette selection.
     */
    public final void restoreColorArgs() {
        if (getArguments() != null) {
            final Bundle arguments = getArguments();



            if (arguments.containsKey(KEY_ALPHA)) {
                int alpha = arguments.getInt(KEY_ALPHA);
                // Inverse of the alpha bar mapping, with truncation: a stored 127 gives 49.8, set
                // as 49, not the 50 that produced it.
                binding.fragmentArtColor.seekBarAlpha.setProgress((int) (alpha * 1f / 255 * 100));
                binding.fragmentArtColor.tvAlpha.setText(DigitFormatter.formatDecimal(alpha));
            } else {
                binding.fragmentArtColor.seekBarAlpha.setProgress(0);
            }


            if (arguments.containsKey(KEY_COLOR_LEVEL)) {
                final int[] colors = getResources().getIntArray(R.array.lineColorArray);

                // Linear search for the saved level colour in lineColorArray. If no entry matches,
                // i ends at colors.length and the bar is held at its maximum, 100.
                int i = 0;
                while (i < colors.length) {
                    final int color = colors[i];
                    if (arguments.getInt(KEY_COLOR_LEVEL) == color)
                        break;
                    i++;
                }

                // Inverse of the host's level mapping (level / 100 * (n - 1)), so the first colour
                // sits at 0 and the last at 100: index 3 of 11 colours gives progress 30.
                binding.fragmentArtColor.seekBarColorLevel.setProgress(Math.round(100f * i / (colors.length - 1)));
            } else {
                binding.fragmentArtColor.seekBarColorLevel.setProgress(0);
            }

            if (arguments.containsKey(KEY_COLOR)) {
                // When the key is absent, only the adapter selection is cleared; selectedColor
                // keeps its value.
                selectedColor = arguments.getInt(KEY_COLOR);

                // colorAdapter is created in setupColorSeekBars; this check covers calls made
                // before that has run.
                if (colorAdapter != null) {
                    colorAdapter.setSelectedColor("#" + Integer.toHexString(selectedColor));
                }
            } else {

                if (colorAdapter != null) {
                    colorAdapter.setSelectedColor("");
                }
            }
        }
    }

    /**
     * Unlike restoreColorArgs, a missing key leaves that rotation and its bar as they were.
     */
    public final void restoreRotationArgs() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();

            if (arguments.containsKey(KEY_X)) {
                rotationX = arguments.getFloat(KEY_X);
                // Inverse of the X bar mapping: 15 degrees gives (15 + 30) × 100 / 60 = 75. The
                // int cast truncates, so 10.5 degrees gives 67.5, set as 67.
                binding.fragmentArt3dEffect.seekBarRotationX.setProgress(
                        (int) ((rotationX + ROTATION_RANGE_X / 2f) * 100 / ROTATION_RANGE_X)
                );
            }
            if (arguments.containsKey(KEY_Y)) {
                rotationY = arguments.getFloat(KEY_Y);
                // Uses the X span, matching the Y bar's forward mapping.
                binding.fragmentArt3dEffect.seekBarRotationY.setProgress(
                        (int) ((rotationY + ROTATION_RANGE_X / 2f) * 100 / ROTATION_RANGE_X)
                );
            }
            if (arguments.containsKey(KEY_Z)) {
                rotationZ = arguments.getFloat(KEY_Z);
                // 90 degrees gives (90 + 90) × 100 / 180 = 100.
                binding.fragmentArt3dEffect.seekBarRotationZ.setProgress(
                        (int) ((rotationZ + ROTATION_RANGE_Y / 2f) * 100 / ROTATION_RANGE_Y)
                );
            }
        }
    }

    @Override
    public void applyControls() {
        restoreColorArgs();
        restoreRotationArgs();
        refreshRotationLabels();
    }

    /**
     * Receives the movement button steps, each press opened by onEditStart and closed by onEditEnd
     * on release or cancel, and the duplicate action from btnResetControls.
     */
    public interface ArtControlListener {
        void onStickerDuplicated();

        void onEditStart();

        void onStickerMoveDown();

        void onStickerMoveUp();

        void onStickerMoveRight();

        void onStickerMoveLeft();

        void onEditEnd();
    }

    /**
     * The int cast truncates toward zero, so −14.7 shows as −14°; digits follow the default
     * locale.
     */
    public final void refreshRotationLabels() {
        binding.fragmentArt3dEffect.tvRotationX.setText(String.format(Locale.getDefault(), "%d°", (int) rotationX));
        binding.fragmentArt3dEffect.tvRotationY.setText(String.format(Locale.getDefault(), "%d°", (int) rotationY));
        binding.fragmentArt3dEffect.tvRotationZ.setText(String.format(Locale.getDefault(), "%d°", (int) rotationZ));
    }
}
