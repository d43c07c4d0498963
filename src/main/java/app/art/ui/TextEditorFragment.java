/*
 * Runs a text-styling panel with six tabs (controls, fonts, color, shadow, background, 3D), each
 * showing one sub-panel, and turns widget events into calls on listener interfaces that the host
 * sets through chained setters. When the view is created, the setup methods wire every control,
 * then applyControls reads the fragment arguments so the widgets show the current sticker's
 * values. Colors come from three palette adapters that share one recent-colors list, from color
 * picker dialogs shown on the host activity, or from an image color picker activity. That
 * activity's result returns through onActivityResult together with the sticker captured before
 * launch. Background textures load on a background task, and premium ones go through a purchase
 * screen before they are applied.
 */
package app.art.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.solvenor.postermaker.activity.ImageColorPickerActivity;
import com.solvenor.postermaker.activity.design.PosterDesignViewModel;
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity;
import com.solvenor.postermaker.model.Background;
import com.solvenor.postermaker.model.NationEnum;
import com.xiaopo.flying.sticker.Sticker;

import app.art.AssetLoader;
import app.art.BitmapCache;
import app.art.ColorPresets;
import app.art.DigitFormatter;
import app.binding.FragmentTextEditorBinding;
import app.binding.NationTabBinding;
import app.ui.adapter.BackgroundAdapter2;
import app.ui.adapter.FontPagerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import utils.PurchaseManager;

import app.base.BaseEditFragment;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import app.adapter.ColorPaletteAdapter;

public class TextEditorFragment extends BaseEditFragment {
    /**
     * Delay in milliseconds between repeated onMove calls while an arrow button is held; at 10 ms
     * a one-second hold gives roughly a hundred moves.
     */
    public static final int MOVE_REPEAT_DELAY_MS = 10;

    /**
     * Request codes passed to startActivityForResult and switched on in onActivityResult; each
     * must stay distinct from the others and from REQUEST_PREMIUM.
     */
    public static final int REQUEST_PICK_TEXT_COLOR = 0;
    public static final int REQUEST_PICK_SHADOW_COLOR = 1;
    public static final int REQUEST_PICK_BACKGROUND_COLOR = 2;

    /**
     * Full span in degrees of the X and Y rotation sliders, centred on zero, so they cover -45 to
     * 45; the Z range gives -90 to 90.
     */
    public static final int ANGLE_RANGE_XY = 90;
    public static final int ANGLE_RANGE_Z = 180;

    /**
     * Argument keys read in applyControls to show the sticker's current values when the panel
     * opens.
     */
    public static final String KEY_ROTATION_X = "key_x";
    public static final String KEY_ROTATION_Y = "key_y";
    public static final String KEY_ROTATION_Z = "key_z";

    public static final String KEY_TEXT_ALIGN = "key_text_align";

    public static final String KEY_FONT_NAME = "key_font_name";

    public static final String KEY_TEXT_ALPHA = "key_text_alpha";
    public static final String KEY_TEXT_COLOR = "key_text_color";

    public static final String KEY_SHADOW_RADIUS = "key_shadow_radius";
    public static final String KEY_SHADOW_COLOR = "key_shadow_color";

    public static final String KEY_BACKGROUND_ALPHA = "key_background_alpha";
    public static final String KEY_BACKGROUND_COLOR = "key_background_color";

    public static final int REQUEST_PREMIUM = 1001;

    public FontPagerAdapter fontAdapter;

    /**
     * View binding inflated in onCreateView; every setup and load method dereferences it, so they
     * may only run while the view exists.
     */
    public FragmentTextEditorBinding binding;

    /**
     * Receives rotation angles in degrees from the 3D sliders; setRotationListener stores it under
     * this name.
     */
    public RotationListener positionListener;
    public ColorListener textColorListener;

    public ShadowStyleListener shadowListener;
    public FontListener fontListener;
    /**
     * Receives move, alignment and edit actions, plus the onRepeatStart and onRepeatStop calls
     * that wrap slider drags and held arrows.
     */
    public TextActionListener textActionListener;
    public BackgroundStyleListener backgroundListener;
    /**
     * Supplies the current image and selected sticker for the image color picker; the pickImageFor
     * methods dereference it without a null check, so it must be set before those buttons are
     * tapped.
     */
    public ImageSource imageSource;

    /**
     * Current rotation in degrees per axis, written by the sliders and by loadArguments and read
     * by refreshRotationUi and updateRotationSeekBars; 0 is the slider midpoint.
     */
    public float rotationX = 0;
    public float rotationY = 0;
    public float rotationZ = 0;

    public ColorPaletteAdapter textColorAdapter;

    public ColorPaletteAdapter shadowColorAdapter;

    public PosterDesignViewModel viewModel;

    /**
     * Sticker captured before the color picker opens. It is handed back to setSticker when the
     * result comes in.
     */
    public Sticker pickedSticker;

    /**
     * Last chosen colors as ARGB ints; 0 means none chosen, and the color dialogs then open on
     * black.
     */
    public int textColor = 0;
    public int shadowColor = 0;
    public int backgroundColor = 0;

    public BackgroundAdapter2 backgroundAdapter;
    public ColorPaletteAdapter backgroundColorAdapter;
    /**
     * One list shared by the text, shadow and background palette adapters, filled with the default
     * colors in onCreate before any adapter is built.
     */
    public ArrayList<String> recentColors = new ArrayList<>();
    /**
     * Premium texture tapped by a user without premium, held while the purchase screen is open so
     * onActivityResult can apply or preview it afterwards.
     */
    public Background selectedBackground;

    /**
     * Tab whose panel is visible; refreshTabColors reads it, and onCreate sets it to CONTROLS
     * before the first refresh in onViewCreated.
     */
    public TextTab currentTab;

    /**
     * One value per tab; refreshTabColors maps each to its panel and tab label.
     */
    public enum TextTab {
        CONTROLS, FONTS, COLOR, SHADOW, BG, D3D
    }

    /**
     * Runs the held-arrow repeat loop on the looper of the thread that constructed the fragment.
     */
    public final Handler handler = new Handler();

    /**
     * Holds the repeat loop started by the latest arrow press, so that the release can remove it
     * from the handler.
     */
    public Runnable repeatRunnable;
    public long lastTapTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Reached after onPremiumBackgroundSelected, which exists only once the texture task
            // has built backgroundAdapter, so the adapter is set here.
            case REQUEST_PREMIUM:
                // After a successful purchase the locks are cleared and the held texture is
                // applied; otherwise it is only previewed.
                if (isPremiumUser()) {
                    backgroundAdapter.setShowLock(false);
                    backgroundAdapter.notifyDataSetChanged();
                    if (backgroundListener != null) {
                        backgroundListener.onTextureSelected(selectedBackground);
                    }
                } else {
                    if (backgroundListener != null) {
                        backgroundListener.onTexturePreview(selectedBackground);
                    }
                }
                break;
            case REQUEST_PICK_TEXT_COLOR:
                if (imageSource != null) {
                    imageSource.setSticker(pickedSticker);
                }
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the color under this extra; Color.BLACK is used if the
                    // extra is absent.
                    int colorValue = data.getIntExtra("key_color_from_image", Color.BLACK);

                    if (textColorListener != null) {
                        textColorListener.onTextColorChanged(colorValue);
                    }
                    textColor = colorValue;
                    // Palette selection is keyed by hex text: for example 0xFF3366CC becomes
                    // "#ff3366cc", since toHexString gives lowercase digits.
                    textColorAdapter.setSelectedColor("#" + Integer.toHexString(textColor));
                }
                break;

            case REQUEST_PICK_SHADOW_COLOR:
                if (imageSource != null) {
                    imageSource.setSticker(pickedSticker);
                }
                if (resultCode == Activity.RESULT_OK) {
                    int colorValue = data.getIntExtra("key_color_from_image", Color.BLACK);

                    if (shadowListener != null) {
                        shadowListener.onShadowColorChanged(colorValue);
                    }
                    shadowColor = colorValue;
                }
                break;

            case REQUEST_PICK_BACKGROUND_COLOR:
                if (imageSource != null) {
                    imageSource.setSticker(pickedSticker);
                }
                if (resultCode == Activity.RESULT_OK) {
                    int colorValue = data.getIntExtra("key_color_from_image", Color.BLACK);
                    if (backgroundListener != null) {
                        backgroundListener.onBackgroundColorSelected(colorValue);
                    }
                    backgroundColor = colorValue;
                    if (backgroundColorAdapter != null) {
                        // Guarded because this palette is built in setupBackgroundColors, which
                        // runs only once the view is created.
                        backgroundColorAdapter.setSelectedColor("#" + Integer.toHexString(backgroundColor));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no arguments bundle set, applyControls leaves the controls at their defaults.
     */
    public static TextEditorFragment newInstance() {
        return new TextEditorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so currentTab and the shared color list are ready for the
        // first refreshTabColors and for the palette adapters.
        currentTab = TextTab.CONTROLS;
        ColorPresets.addDefaultColors(recentColors);

        // Scoped to the activity, so this fragment shares one model instance, and its nation and
        // font state, with other users of that activity's provider.
        viewModel = new ViewModelProvider(requireActivity()).get(PosterDesignViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTextEditorBinding.inflate(
                inflater,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: each setup creates the adapters and slider listeners that applyControls
        // then fills from the arguments, and refreshTabColors here shows the CONTROLS panel set in
        // onCreate.
        refreshTabColors();
        setupDirectionalTouchListeners();
        setupFontPanel();
        setupTextControls();
        setupShadowControls();
        setupBackgroundColors();
        setupRotationSeekBars();
        applyControls();
        setupMoveButtons();
        onSetupPlaceholder();
        setupShadowColorButton();
        setupBackgroundButtons();
        setupTabClicks();
        // The saved nation tab is reselected only when the shared cache flag is on; the tabs must
        // already exist, so this comes after setupFontPanel.
        if (BitmapCache.getInstance().isEnabled()) {
            selectCurrentNation();
        }
    }

    private void setupTabClicks() {
        // Each tab click goes through a select method that does nothing when that tab is already
        // current.
        binding.tabControls.setOnClickListener(this::onControlsTabClick);
        binding.tabFonts.setOnClickListener(this::onFontsTabClick);
        binding.tabColor.setOnClickListener(this::onColorTabClick);
        binding.tabShadow.setOnClickListener(this::onShadowTabClick);
        binding.tabBackground.setOnClickListener(this::onBackgroundTabClick);
        binding.tab3d.setOnClickListener(this::on3dTabClick);
    }

    public final void on3dTabClick(View view) {
        selectThreeDTab();
    }

    public final void onBackgroundTabClick(View view) {
        selectBackgroundTab();
    }

    public final void onShadowTabClick(View view) {
        selectShadowTab();
    }

    public final void onColorTabClick(View view) {
        selectColorTab();
    }

    public final void onFontsTabClick(View view) {
        selectFontsTab();
    }

    public final void onControlsTabClick(View view) {
        selectControlsTab();
    }

    /**
     * Same pattern in every select method: currentTab is updated and the tabs are redrawn only on
     * a real change, so repeated taps do not re-run refreshTabColors.
     */
    public final void selectThreeDTab() {
        if (currentTab != TextTab.D3D) {
            currentTab = TextTab.D3D;
            refreshTabColors();
        }
    }

    public final void selectBackgroundTab() {
        if (currentTab != TextTab.BG) {
            currentTab = TextTab.BG;
            refreshTabColors();
        }
    }

    public final void selectShadowTab() {
        if (currentTab != TextTab.SHADOW) {
            currentTab = TextTab.SHADOW;
            refreshTabColors();
        }
    }

    private void selectColorTab() {
        if (currentTab != TextTab.COLOR) {
            currentTab = TextTab.COLOR;
            refreshTabColors();
        }
    }

    public final void selectFontsTab() {
        if (currentTab != TextTab.FONTS) {
            currentTab = TextTab.FONTS;
            refreshTabColors();
        }
    }

    private void selectControlsTab() {
        if (currentTab != TextTab.CONTROLS) {
            currentTab = TextTab.CONTROLS;
            refreshTabColors();
        }
    }

    public final void setupShadowColorButton() {
        binding.layoutTextShadow.btnShadowColorPicker.setOnClickListener(this::onShadowColorButtonClick);
        binding.layoutTextShadow.imgColorPicker.setOnClickListener(v -> pickImageForShadowColor());
    }

    public final void onShadowColorButtonClick(View view) {
        openShadowColorPicker();
    }

    /**
     * Shown on the host activity with dialog id 2, while ids 1 and 3 mark the text and background
     * pickers; the dialog's result is not delivered to onActivityResult. A shadowColor of 0 opens
     * the dialog on black.
     */
    public final void openShadowColorPicker() {
        int color = shadowColor;
        if (color == 0) {
            color = Color.BLACK;
        }
        ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setColor(color)
                .setDialogId(2)
                .show(getActivity());
    }

    /**
     * Captures the selected sticker and returns early with no launch if none is selected. The
     * image goes through the shared cache map under a fixed key, not inside the intent, and the
     * result comes back as REQUEST_PICK_TEXT_COLOR.
     */
    public final void pickImageForTextColor() {
        pickedSticker = imageSource.getSticker();
        if (pickedSticker == null) return;
        Bitmap bitmap = imageSource.getImage();
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        // The landscape extra is 1 when the shared cache flag is on and 0 otherwise.
        intent.putExtra("landscape", BitmapCache.getInstance().isEnabled() ? 1 : 0);
        startActivityForResult(intent, REQUEST_PICK_TEXT_COLOR);
    }

    /**
     * Same as pickImageForTextColor, but the result comes back as REQUEST_PICK_SHADOW_COLOR.
     */
    public final void pickImageForShadowColor() {
        pickedSticker = imageSource.getSticker();
        if (pickedSticker == null) return;
        Bitmap bitmap = imageSource.getImage();
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        intent.putExtra("landscape", BitmapCache.getInstance().isEnabled() ? 1 : 0);
        startActivityForResult(intent, REQUEST_PICK_SHADOW_COLOR);
    }

    /**
     * Same as pickImageForTextColor, but the result comes back as REQUEST_PICK_BACKGROUND_COLOR.
     */
    public final void pickImageForBackgroundColor() {
        pickedSticker = imageSource.getSticker();
        if (pickedSticker == null) return;
        Bitmap bitmap = imageSource.getImage();
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        intent.putExtra("landscape", BitmapCache.getInstance().isEnabled() ? 1 : 0);
        startActivityForResult(intent, REQUEST_PICK_BACKGROUND_COLOR);
    }

    public final void setupShadowControls() {
        binding.layoutTextShadow.seekbarShadowRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The label follows every progress change, including setProgress from
                // loadShadowState, but only user drags reach onShadowRadiusChanged, so loading
                // arguments does not write back to the host.
                if (b && shadowListener != null) {
                    shadowListener.onShadowRadiusChanged(progress);
                }
                binding.layoutTextShadow.tvShadowRadius.setText(DigitFormatter.formatDecimal(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // onRepeatStart and onRepeatStop bracket a drag so that the host sees the whole drag as
                // one edit.
                if (textActionListener != null) {
                    textActionListener.onRepeatStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStop();
                }
            }
        });

        // Shares recentColors with the other two palettes; taps come back as hex strings to
        // onShadowColorSelected.
        shadowColorAdapter = new ColorPaletteAdapter(recentColors, this::onShadowColorSelected);
        binding.layoutTextShadow.recyclerShadowColors.setLayoutManager(new LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        binding.layoutTextShadow.recyclerShadowColors.setAdapter(shadowColorAdapter);
    }

    public final void setupTextControls() {
        binding.layoutTextColors.seekbarTextAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only user drags act here, so loadTextColorState must set the label itself when
                // it moves the slider.
                if (b) {
                    // Maps the 0..100 slider to 0..255 with truncation: progress 50 gives (int)
                    // 127.5 = 127.
                    int alpha = (int) (progress * 255f / 100f);
                    if (textColorListener != null) {
                        textColorListener.onTextAlphaChanged(alpha);
                    }
                    binding.layoutTextColors.tvTextAlpha.setText(DigitFormatter.formatDecimal(alpha));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStop();
                }
            }
        });

        binding.layoutTextColors.btnTextColorPicker.setOnClickListener(this::onTextColorButtonClick);
        binding.layoutTextColors.imgColorPicker.setOnClickListener(v -> pickImageForTextColor());

        // Taps on this palette come back to onTextColorSelected as hex strings.
        textColorAdapter = new ColorPaletteAdapter(recentColors, this::onTextColorSelected);

        binding.layoutTextColors.recyclerTextColors.setLayoutManager(new LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        binding.layoutTextColors.recyclerTextColors.setAdapter(textColorAdapter);
    }

    private void onSetupPlaceholder() {
    }

    public final void setupFontPanel() {
        setupFontTabs();
    }

    public final void setupRotationSeekBars() {
        binding.layoutText3d.seekbarRotateX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (b) {
                    // Maps progress 0..100 to -45..45 degrees; ANGLE_RANGE_XY / 2 is integer
                    // division, so progress 75 gives 90 * 0.75 - 45 = 22.5.
                    rotationX = ANGLE_RANGE_XY * (progress / 100f) - (ANGLE_RANGE_XY / 2);
                    if (positionListener != null) {
                        positionListener.onRotateX(rotationX);
                    }
                    refreshRotationUi();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStop();
                }
            }
        });

        binding.layoutText3d.seekbarRotateY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (b) {
                    // Same mapping as the X slider, reported through onRotateY.
                    rotationY = ANGLE_RANGE_XY * (progress / 100f) - (ANGLE_RANGE_XY / 2);
                    if (positionListener != null) {
                        positionListener.onRotateY(rotationY);
                    }
                    refreshRotationUi();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStop();
                }
            }
        });

        binding.layoutText3d.seekbarRotateZ.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (b) {
                    // Z uses the wider range: progress 25 gives 180 * 0.25 - 90 = -45 degrees.
                    rotationZ = ANGLE_RANGE_Z * (progress / 100f) - (ANGLE_RANGE_Z / 2);
                    if (positionListener != null) {
                        positionListener.onRotateZ(rotationZ);
                    }
                    refreshRotationUi();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textActionListener != null) {
                    textActionListener.onRepeatStop();
                }
            }
        });
    }

    public final void setupBackgroundButtons() {
        binding.layoutTextBackground.btnBackgroundColorPicker.setOnClickListener(this::onBackgroundColorButtonClick);
        binding.layoutTextBackground.btnOpenBackground.setOnClickListener(this::onBackgroundButtonClick);
        // This image picker button sets the text background color, through
        // pickImageForBackgroundColor.
        binding.layoutTextBackground.imgTextShadowColorPicker.setOnClickListener(v -> pickImageForBackgroundColor());
    }

    public final void onBackgroundButtonClick(View view) {
        openBackgroundPicker();
    }

    public final void onBackgroundColorButtonClick(View view) {
        openBackgroundColorPicker();
    }

    /**
     * Only forwards onBackgroundRemoved to the listener, if one is set; no picker is shown here.
     */
    public final void openBackgroundPicker() {
        if (backgroundListener != null) {
            backgroundListener.onBackgroundRemoved();
        }
    }

    /**
     * Shown with dialog id 3; a backgroundColor of 0 opens the dialog on black.
     */
    public final void openBackgroundColorPicker() {
        int color = backgroundColor;
        if (color == 0) {
            color = Color.BLACK;
        }
        ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setColor(color)
                .setDialogId(3)
                .show(getActivity());
    }

    public final void setupBackgroundColors() {

        // The task fills the texture list and installs the background alpha slider listener only
        // when it finishes, so until then backgroundAdapter is null and alpha drags are not
        // reported.
        new LoadBackgroundsTask(getActivity()).execute();

        // Built here, before applyControls, because loadBackgroundState uses it without a null
        // check.
        backgroundColorAdapter = new ColorPaletteAdapter(recentColors, this::onBackgroundColorSelected);

        binding.layoutTextBackground.recyclerBackgroundColors.setLayoutManager(new LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        binding.layoutTextBackground.recyclerBackgroundColors.setAdapter(backgroundColorAdapter);
    }

    @Override
    public void applyControls() {
        loadAlignmentState();
        loadTextColorState();
        loadBackgroundState();
        loadShadowState();
        loadArguments();
        loadFontState();
    }

    /**
     * The left button maps to ALIGN_NORMAL, the right to ALIGN_OPPOSITE and the center to
     * ALIGN_CENTER; the buttons' selected state is set only from arguments in loadAlignmentState.
     */
    public final void onAlignStartClick(View view) {
        if (textActionListener != null) {
            textActionListener.onAlignmentChanged(Layout.Alignment.ALIGN_NORMAL);
        }
    }

    public final void onAlignEndClick(View view) {
        if (textActionListener != null) {
            textActionListener.onAlignmentChanged(Layout.Alignment.ALIGN_OPPOSITE);
        }
    }

    public final void onAlignCenterClick(View view) {
        if (textActionListener != null) {
            textActionListener.onAlignmentChanged(Layout.Alignment.ALIGN_CENTER);
        }
    }

    public final void onTextColorButtonClick(View view) {
        openTextColorPicker();
    }

    /**
     * Dialog id 1 marks the text color picker; a textColor of 0 opens the dialog on black.
     */
    public final void openTextColorPicker() {
        int color = textColor;
        if (color == 0) {
            color = Color.BLACK;
        }
        ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setColor(color)
                .setDialogId(1)
                .show(getActivity());
    }

    /**
     * Forwards to the host's first edit action, if a listener is set; the host decides what that
     * does.
     */
    public final void onFirstEditClick(View view) {
        if (textActionListener != null) {
            textActionListener.onFirstEditAction();
        }
    }

    public final void onSecondEditClick(View view) {
        if (textActionListener != null) {
            textActionListener.onSecondEditAction();
        }
    }

    private void setupMoveButtons() {
        // These touch listeners replace the ones from setupDirectionalTouchListeners on the same
        // four buttons, because this method runs later in onViewCreated.
        binding.layoutTextControls.btnMoveUp.setOnTouchListener(this::onUpTouch);
        binding.layoutTextControls.btnMoveLeft.setOnTouchListener(this::onLeftTouch);
        binding.layoutTextControls.btnMoveRight.setOnTouchListener(this::onRightTouch);
        binding.layoutTextControls.btnMoveDown.setOnTouchListener(this::onDownTouch);

        binding.layoutTextControls.btnAlignLeft.setOnClickListener(this::onAlignStartClick);
        binding.layoutTextControls.btnAlignRight.setOnClickListener(this::onAlignEndClick);
        binding.layoutTextControls.btnAlignCenter.setOnClickListener(this::onAlignCenterClick);

        binding.layoutTextControls.btnPrimaryEdit.setOnClickListener(this::onFirstEditClick);
        binding.layoutTextControls.btnSecondaryEdit.setOnClickListener(this::onSecondEditClick);
    }

    /**
     * A press starts a loop that calls onMove at once and then every MOVE_REPEAT_DELAY_MS until
     * release or cancel, wrapped in onRepeatStart and onRepeatStop. Returning true keeps the rest
     * of the gesture coming here; with no listener it returns false and nothing repeats.
     */
    public final boolean onUpTouch(View v, MotionEvent event) {
        if (textActionListener != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    textActionListener.onRepeatStart();
                    // The runnable re-posts itself until the arrow is released.
                    repeatRunnable = this::repeatMoveUp;
                    handler.post(repeatRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Removing the callbacks ends the loop, because each run re-posts this same
                    // runnable.
                    handler.removeCallbacks(repeatRunnable);
                    textActionListener.onRepeatStop();
                    break;
            }
            return true;
        }

        return false;
    }

    /**
     * Posted only from onUpTouch after its null check, so textActionListener is set whenever this
     * runs.
     */
    public final void repeatMoveUp() {
        textActionListener.onMove(MoveDirection.MOV_UP);
        handler.postDelayed(repeatRunnable, MOVE_REPEAT_DELAY_MS);
    }

    /**
     * Same as onUpTouch, but the loop repeats MOV_DOWN.
     */
    public final boolean onDownTouch(View v, MotionEvent event) {
        if (textActionListener != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    textActionListener.onRepeatStart();
                    repeatRunnable = this::repeatMoveDown;
                    handler.post(repeatRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(repeatRunnable);
                    textActionListener.onRepeatStop();
                    break;
            }
            return true;
        }

        return false;
    }

    public final void repeatMoveDown() {
        textActionListener.onMove(MoveDirection.MOV_DOWN);
        handler.postDelayed(repeatRunnable, MOVE_REPEAT_DELAY_MS);
    }

    /**
     * Same as onUpTouch, but the loop repeats MOV_LEFT.
     */
    public final boolean onLeftTouch(View v, MotionEvent event) {
        if (textActionListener != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    textActionListener.onRepeatStart();
                    repeatRunnable = this::repeatMoveLeft;
                    handler.post(repeatRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(repeatRunnable);
                    textActionListener.onRepeatStop();
                    break;
            }
            return true;
        }

        return false;
    }

    public final void repeatMoveLeft() {
        textActionListener.onMove(MoveDirection.MOV_LEFT);
        handler.postDelayed(repeatRunnable, MOVE_REPEAT_DELAY_MS);
    }

    /**
     * Same as onUpTouch, but the loop repeats MOV_RIGHT.
     */
    public final boolean onRightTouch(View v, MotionEvent event) {
        if (textActionListener != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    textActionListener.onRepeatStart();
                    repeatRunnable = this::repeatMoveRight;
                    handler.post(repeatRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(repeatRunnable);
                    textActionListener.onRepeatStop();
                    break;
            }
            return true;
        }

        return false;
    }

    public final void repeatMoveRight() {
        textActionListener.onMove(MoveDirection.MOV_RIGHT);
        handler.postDelayed(repeatRunnable, MOVE_REPEAT_DELAY_MS);
    }

    public final void setupFontTabs() {
        // Pages and tabs are both indexed by the list from getSortedNations, which is fetched
        // again in the tab callbacks, so its order must be the same on every call.
        fontAdapter = new FontPagerAdapter(
                this,
                viewModel.getSortedNations(requireContext()),
                this::onFontSelected
        );

        binding.layoutTextFonts.viewPager.setAdapter(fontAdapter);
        // Swiping is disabled, so pages change only when a tab is selected through the mediator.
        binding.layoutTextFonts.viewPager.setUserInputEnabled(false);

        new TabLayoutMediator(
                binding.layoutTextFonts.tabLayout,
                binding.layoutTextFonts.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(
                            @NonNull TabLayout.Tab tab,
                            int position
                    ) {
                        NationEnum nation = viewModel
                                .getSortedNations(requireContext())
                                .get(position);

                        // The tab text holds the enum name, while the custom view shows the
                        // display name.
                        tab.setText(nation.name());

                        NationTabBinding nationTabBinding = NationTabBinding.inflate(getLayoutInflater());
                        nationTabBinding.tabLabel.setText(nation.getDisplayName());
                        // Position 0 starts in the accent color because TabLayout selects the
                        // first tab by default; later selections recolor labels in the listener
                        // below.
                        if (position == 0) {
                            nationTabBinding.tabLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                        } else {
                            nationTabBinding.tabLabel.setTextColor(getResources().getColor(R.color.white));
                        }
                        tab.setCustomView(nationTabBinding.tabLabel);
                    }
                }
        ).attach();

        binding.layoutTextFonts.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                NationEnum nation = viewModel.getSortedNations(requireContext()).get(position);
                // Stores the nation in the shared model, then asks the page fragment, if it has
                // been created yet, to refresh its visibility.
                viewModel.updateFontNation(nation, false);

                FontFragment font = fontAdapter.getFragment(position);
                if (font != null) {
                    font.updateVisibility();
                }

                // The cast holds because every tab's custom view is the label TextView set in
                // onConfigureTab.
                TextView label = (TextView) tab.getCustomView();
                label.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TextView label = (TextView) tab.getCustomView();
                label.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Observing with the view lifecycle ends updates when the view is destroyed, so binding is
        // not touched after that.
        viewModel.getLoadingLive().observe(
                getViewLifecycleOwner(),
                this::updateLoadingVisibility
        );
    }

    public final void updateLoadingVisibility(Boolean loading) {
        if (loading) {
            binding.layoutTextFonts.progressLoading.setVisibility(View.VISIBLE);
        } else {
            binding.layoutTextFonts.progressLoading.setVisibility(View.GONE);
        }
    }


    /**
     * Called by font pages with the chosen typeface, its id and the nation index; the host is told
     * first, then the id is stored as the model's font name.
     */
    public final void onFontSelected(Typeface typeface, String fontId, int nationIndex) {
        if (fontListener != null) {
            fontListener.onFontChanged(
                    typeface,
                    nationIndex,
                    fontId
            );
        }
        viewModel.setFontName(fontId);
    }

    /**
     * Finds the saved nation by identity in the sorted list, then moves the pager to that page
     * without animation and selects its tab; if the nation is null or not in the list, nothing
     * changes.
     */
    public void selectCurrentNation() {
        if (viewModel == null) return;

        NationEnum savedNation = viewModel.getNationInput().getValue();

        List<NationEnum> nations = viewModel.getSortedNations(requireContext());

        for (int i = 0; i < nations.size(); i++) {
            if (nations.get(i) == savedNation) {

                binding.layoutTextFonts.viewPager.setCurrentItem(i, false);

                // Selecting the tab as well runs onTabSelected, which recolors the label and
                // stores the nation again.
                binding.layoutTextFonts.tabLayout.getTabAt(i).select();
                break;
            }
        }
    }

    /**
     * Resets all six tab labels to the neutral color, then highlights the current tab in white and
     * shows its panel; a new tab needs an entry both in this switch and in showTextPanel.
     */
    public void refreshTabColors() {
        binding.tabControls.setTextColor(getResources().getColor(R.color.neutral_body));
        binding.tabFonts.setTextColor(getResources().getColor(R.color.neutral_body));
        binding.tabColor.setTextColor(getResources().getColor(R.color.neutral_body));
        binding.tabShadow.setTextColor(getResources().getColor(R.color.neutral_body));
        binding.tabBackground.setTextColor(getResources().getColor(R.color.neutral_body));
        binding.tab3d.setTextColor(getResources().getColor(R.color.neutral_body));
        switch (currentTab) {
            case CONTROLS:
                showTextPanel(R.id.layout_text_controls);
                binding.tabControls.setTextColor(getResources().getColor(R.color.white));
                break;
            case FONTS:
                showTextPanel(R.id.layout_text_fonts);
                binding.tabFonts.setTextColor(getResources().getColor(R.color.white));
                break;
            case COLOR:
                showTextPanel(R.id.layout_text_colors);
                binding.tabColor.setTextColor(getResources().getColor(R.color.white));
                break;
            case SHADOW:
                showTextPanel(R.id.layout_text_shadow);
                binding.tabShadow.setTextColor(getResources().getColor(R.color.white));
                break;
            case BG:
                showTextPanel(R.id.layout_text_background);
                binding.tabBackground.setTextColor(getResources().getColor(R.color.white));
                break;
            case D3D:
                showTextPanel(R.id.layout_text_3d);
                binding.tab3d.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Leaves one of the six panels visible and hides the rest with GONE, so hidden panels take no
     * space; an id not in the switch changes nothing.
     */
    private void showTextPanel(int panelId) {
        switch (panelId) {
            case R.id.layout_text_controls:
                binding.layoutText3d.layout3d.setVisibility(View.GONE);
                binding.layoutTextFonts.layoutFonts.setVisibility(View.GONE);
                binding.layoutTextColors.layoutColors.setVisibility(View.GONE);
                binding.layoutTextShadow.layoutShadow.setVisibility(View.GONE);
                binding.layoutTextBackground.layoutBackground.setVisibility(View.GONE);
                binding.layoutTextControls.layoutControls.setVisibility(View.VISIBLE);
                break;

            case R.id.layout_text_fonts:
                binding.layoutText3d.layout3d.setVisibility(View.GONE);
                binding.layoutTextFonts.layoutFonts.setVisibility(View.VISIBLE);
                binding.layoutTextColors.layoutColors.setVisibility(View.GONE);
                binding.layoutTextShadow.layoutShadow.setVisibility(View.GONE);
                binding.layoutTextBackground.layoutBackground.setVisibility(View.GONE);
                binding.layoutTextControls.layoutControls.setVisibility(View.GONE);
                break;

            case R.id.layout_text_colors:
                binding.layoutText3d.layout3d.setVisibility(View.GONE);
                binding.layoutTextFonts.layoutFonts.setVisibility(View.GONE);
                binding.layoutTextColors.layoutColors.setVisibility(View.VISIBLE);
                binding.layoutTextShadow.layoutShadow.setVisibility(View.GONE);
                binding.layoutTextBackground.layoutBackground.setVisibility(View.GONE);
                binding.layoutTextControls.layoutControls.setVisibility(View.GONE);
                break;

            case R.id.layout_text_shadow:
                binding.layoutText3d.layout3d.setVisibility(View.GONE);
                binding.layoutTextFonts.layoutFonts.setVisibility(View.GONE);
                binding.layoutTextColors.layoutColors.setVisibility(View.GONE);
                binding.layoutTextShadow.layoutShadow.setVisibility(View.VISIBLE);
                binding.layoutTextBackground.layoutBackground.setVisibility(View.GONE);
                binding.layoutTextControls.layoutControls.setVisibility(View.GONE);
                break;

            case R.id.layout_text_background:

                binding.layoutText3d.layout3d.setVisibility(View.GONE);
                binding.layoutTextFonts.layoutFonts.setVisibility(View.GONE);
                binding.layoutTextColors.layoutColors.setVisibility(View.GONE);
                binding.layoutTextShadow.layoutShadow.setVisibility(View.GONE);
                binding.layoutTextBackground.layoutBackground.setVisibility(View.VISIBLE);
                binding.layoutTextControls.layoutControls.setVisibility(View.GONE);
                break;

            case R.id.layout_text_3d:
                binding.layoutText3d.layout3d.setVisibility(View.VISIBLE);
                binding.layoutTextFonts.layoutFonts.setVisibility(View.GONE);
                binding.layoutTextColors.layoutColors.setVisibility(View.GONE);
                binding.layoutTextShadow.layoutShadow.setVisibility(View.GONE);
                binding.layoutTextBackground.layoutBackground.setVisibility(View.GONE);
                binding.layoutTextControls.layoutControls.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each setter returns this so the host can chain calls after newInstance, as in
     * newInstance().setFontListener(a).setColorListener(b).
     */
    public TextEditorFragment setFontListener(FontListener fontListener) {
        this.fontListener = fontListener;
        return this;
    }

    public TextEditorFragment setTextActionListener(TextActionListener textActionListener) {
        this.textActionListener = textActionListener;
        return this;
    }

    public TextEditorFragment setRotationListener(RotationListener positionListener) {
        this.positionListener = positionListener;
        return this;
    }

    public TextEditorFragment setColorListener(ColorListener colorListener) {
        this.textColorListener = colorListener;
        return this;
    }

    public TextEditorFragment setBackgroundStyleListener(BackgroundStyleListener backgroundListener) {
        this.backgroundListener = backgroundListener;
        return this;
    }

    public TextEditorFragment setImageSource(ImageSource imageSource) {
        this.imageSource = imageSource;
        return this;
    }

    public TextEditorFragment setShadowStyleListener(ShadowStyleListener shadowListener) {
        this.shadowListener = shadowListener;
        return this;
    }

    public interface FontListener {
        /**
         * fontIndex receives the nation index that the font page passed to onFontSelected.
         */
        void onFontChanged(Typeface typeface, int fontIndex, String fontId);
    }

    /**
     * Receives texture, alpha, color and removal events from the background tab; alpha arrives as
     * 0..255 after conversion from the slider.
     */
    public interface BackgroundStyleListener {
        void onTextureSelected(Background background);

        void onBackgroundAlphaChanged(int alpha);

        void onBackgroundRemoved();

        void onTexturePreview(Background background);

        void onBackgroundColorSelected(int colorValue);
    }

    public interface ColorListener {
        /**
         * Alpha arrives as 0..255 and colors as ARGB ints.
         */
        void onTextAlphaChanged(int alpha);

        void onTextColorChanged(int colorValue);
    }

    /**
     * The onRotate methods receive degrees: X and Y within -45..45 and Z within -90..90.
     */
    public interface RotationListener {
        void onRotateX(float rotX);

        void onRotateZ(float rotZ);

        float getRotateX();

        float getRotateY();

        void onRotateY(float rotY);

        float getRotateZ();
    }

    public interface ShadowStyleListener {
        /**
         * progress is the raw slider value, passed on without scaling.
         */
        void onShadowRadiusChanged(int progress);

        void onShadowColorChanged(int colorValue);
    }

    public interface TextActionListener {
        void onRepeatStart();

        void onAlignmentChanged(Layout.Alignment alignment);

        void onSecondEditAction();

        void onMove(MoveDirection direction);

        void onRepeatStop();

        void onFirstEditAction();
    }

    /**
     * Read by the pickImageFor methods before the image picker launches; setSticker gets the
     * captured sticker back when the result returns.
     */
    public interface ImageSource {
        Bitmap getImage();

        Sticker getSticker();

        void setSticker(Sticker sticker);
    }

    @Override
    public void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_ROTATION_X)) {
                rotationX = args.getFloat(KEY_ROTATION_X);
            }
            if (args.containsKey(KEY_ROTATION_Y)) {
                rotationY = args.getFloat(KEY_ROTATION_Y);
            }
            if (args.containsKey(KEY_ROTATION_Z)) {
                rotationZ = args.getFloat(KEY_ROTATION_Z);
            }
        }
        refreshRotationUi();
        // The sliders are positioned here because their listeners ignore changes that do not come
        // from the user.
        updateRotationSeekBars();
    }

    /**
     * Copies the font name from the arguments into the shared model; nothing changes when the key
     * is absent.
     */
    public final void loadFontState() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_FONT_NAME)) {
                String fontName = args.getString(KEY_FONT_NAME);
                viewModel.setFontName(fontName);
            }
        }
    }

    public final void loadTextColorState() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_TEXT_ALPHA)) {
                int alpha = args.getInt(KEY_TEXT_ALPHA);
                // Inverse of the slider mapping, truncated: alpha 127 gives (int) 49.8 = 49, so a
                // round trip can lose a step.
                binding.layoutTextColors.seekbarTextAlpha.setProgress((int) (alpha / 255f * 100f));
                binding.layoutTextColors.tvTextAlpha.setText(DigitFormatter.formatDecimal(alpha));
            }

            if (args.containsKey(KEY_TEXT_COLOR)) {
                textColor = args.getInt(KEY_TEXT_COLOR);
                textColorAdapter.setSelectedColor("#" + Integer.toHexString(textColor));
            } else {
                // With no text color argument the palette gets an empty selection, while the
                // shadow and background palettes fall back to black.
                textColorAdapter.setSelectedColor("");
            }
        }
    }

    /**
     * Matches the stored text against the enum names, so a value of "ALIGN_CENTER" selects only
     * the center button; with no key the buttons keep their state.
     */
    public final void loadAlignmentState() {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(KEY_TEXT_ALIGN)) {
            return;
        }
        String alignment = args.getString(KEY_TEXT_ALIGN, "");
        if (alignment == null) {
            return;
        }
        try {
            binding.layoutTextControls.btnAlignCenter.setSelected(alignment.contains(Layout.Alignment.ALIGN_CENTER.toString()));
            binding.layoutTextControls.btnAlignLeft.setSelected(alignment.contains(Layout.Alignment.ALIGN_NORMAL.toString()));
            binding.layoutTextControls.btnAlignRight.setSelected(alignment.contains(Layout.Alignment.ALIGN_OPPOSITE.toString()));
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public final void loadShadowState() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_SHADOW_RADIUS)) {
                // Radius is applied as raw progress, matching what onShadowRadiusChanged receives.
                int radius = args.getInt(KEY_SHADOW_RADIUS);
                binding.layoutTextShadow.seekbarShadowRadius.setProgress(radius);
            }

            if (args.containsKey(KEY_SHADOW_COLOR)) {
                shadowColor = args.getInt(KEY_SHADOW_COLOR);
                if (shadowColorAdapter != null) {
                    shadowColorAdapter.setSelectedColor("#" + Integer.toHexString(shadowColor));
                }
            } else {
                if (shadowColorAdapter != null) {
                    shadowColorAdapter.setSelectedColor("#000000");
                }
            }
        }

        // Set even when no radius key exists, so the label shows the slider's current progress
        // from the start.
        binding.layoutTextShadow.tvShadowRadius.setText(
                DigitFormatter.formatDecimal(binding.layoutTextShadow.seekbarShadowRadius.getProgress()));
    }

    /**
     * Same alpha mapping as loadTextColorState; with no color argument the palette selects
     * "#000000".
     */
    public final void loadBackgroundState() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_BACKGROUND_ALPHA)) {
                int alpha = args.getInt(KEY_BACKGROUND_ALPHA);
                binding.layoutTextBackground.seekbarBackgroundAlpha.setProgress((int) (alpha / 255f * 100f));
                binding.layoutTextBackground.tvBackgroundAlpha.setText(DigitFormatter.formatDecimal(alpha));
            }
            if (args.containsKey(KEY_BACKGROUND_COLOR)) {
                backgroundColor = args.getInt(KEY_BACKGROUND_COLOR);
                backgroundColorAdapter.setSelectedColor("#" + Integer.toHexString(backgroundColor));
            } else {
                backgroundColorAdapter.setSelectedColor("#000000");
            }
        }
    }

    /**
     * Palette callback: parses the hex string, tells the listener and records the color, returning
     * Unit because the adapter takes a Kotlin function. parseColor throws IllegalArgumentException
     * on text it cannot parse.
     */
    public final Unit onTextColorSelected(String hexColor) {
        int colorValue = Color.parseColor(hexColor);
        if (textColorListener != null) {
            textColorListener.onTextColorChanged(colorValue);
        }
        textColor = colorValue;
        return Unit.INSTANCE;
    }

    /**
     * Same as onTextColorSelected, for the text background color.
     */
    public final Unit onBackgroundColorSelected(String hexColor) {
        int colorValue = Color.parseColor(hexColor);
        if (backgroundListener != null) {
            backgroundListener.onBackgroundColorSelected(colorValue);
        }
        backgroundColor = colorValue;
        return Unit.INSTANCE;
    }

    /**
     * Same as onTextColorSelected, for the shadow color.
     */
    public final Unit onShadowColorSelected(String hexColor) {
        int colorValue = Color.parseColor(hexColor);
        shadowColor = colorValue;
        if (shadowListener != null) {
            shadowListener.onShadowColorChanged(colorValue);
        }
        return Unit.INSTANCE;
    }

    /**
     * Each arrow reports ACTION_DOWN as onRepeatStart, ACTION_UP as onRepeatStop and any other
     * action as a single onMove; returning false leaves the button's own touch handling in place.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupDirectionalTouchListeners() {
        binding.layoutTextControls.btnMoveLeft.setOnTouchListener(this::onLeftArrowTouch);
        binding.layoutTextControls.btnMoveUp.setOnTouchListener(this::onUpArrowTouch);
        binding.layoutTextControls.btnMoveRight.setOnTouchListener(this::onRightArrowTouch);
        binding.layoutTextControls.btnMoveDown.setOnTouchListener(this::onDownArrowTouch);
    }

    public final boolean onLeftArrowTouch(View view, MotionEvent event) {
        handleMoveTouch(MoveDirection.MOV_LEFT, event);
        return false;
    }

    public final boolean onUpArrowTouch(View view, MotionEvent event) {
        handleMoveTouch(MoveDirection.MOV_UP, event);
        return false;
    }

    public final boolean onRightArrowTouch(View view, MotionEvent event) {
        handleMoveTouch(MoveDirection.MOV_RIGHT, event);
        return false;
    }

    public final boolean onDownArrowTouch(View view, MotionEvent event) {
        handleMoveTouch(MoveDirection.MOV_DOWN, event);
        return false;
    }

    /**
     * Casting to int truncates toward zero, so 22.5 shows as "22°" and -22.5 as "-22°"; Locale.US
     * keeps ASCII digits.
     */
    public final void refreshRotationUi() {
        binding.layoutText3d.tvRotateX.setText(String.format(Locale.US, "%d\u00B0", (int) rotationX));
        binding.layoutText3d.tvRotateY.setText(String.format(Locale.US, "%d\u00B0", (int) rotationY));
        binding.layoutText3d.tvRotateZ.setText(String.format(Locale.US, "%d\u00B0", (int) rotationZ));
    }

    /**
     * Inverse of the slider mapping: rotationX 22.5 gives (22.5 + 45) * 100 / 90 = 75, and
     * rotationZ -45 gives (-45 + 90) * 100 / 180 = 25; dividing by 2f keeps the half range
     * fractional.
     */
    public final void updateRotationSeekBars() {
        int max = 100;
        binding.layoutText3d.seekbarRotateX.setProgress((int) ((rotationX + ANGLE_RANGE_XY / 2f) * max / ANGLE_RANGE_XY));
        binding.layoutText3d.seekbarRotateY.setProgress((int) ((rotationY + ANGLE_RANGE_XY / 2f) * max / ANGLE_RANGE_XY));
        binding.layoutText3d.seekbarRotateZ.setProgress((int) ((rotationZ + ANGLE_RANGE_Z / 2f) * max / ANGLE_RANGE_Z));
    }

    /**
     * Example: a press, three ACTION_MOVE events and a release give onRepeatStart, three onMove
     * calls and onRepeatStop; ACTION_CANCEL falls to the default branch and moves once.
     */
    public final void handleMoveTouch(MoveDirection direction, MotionEvent event) {
        if (textActionListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    textActionListener.onRepeatStart();
                    break;

                case MotionEvent.ACTION_UP:
                    textActionListener.onRepeatStop();
                    break;

                default:
                    textActionListener.onMove(direction);
                    break;
            }
        }
    }

    /**
     * Directions passed to onMove, one for each arrow button.
     */
    public enum MoveDirection {
        MOV_UP,
        MOV_LEFT,
        MOV_DOWN,
        MOV_RIGHT
    }

    /**
     * Inner class, so it reaches the fragment's fields directly; the activity is held weakly and
     * checked again after the load, so a finished activity gets no update.
     */
    public class LoadBackgroundsTask extends AsyncTask<String, Integer, List<Background>> {
        public boolean hasPremium;
        public WeakReference<Activity> activityRef;

        public LoadBackgroundsTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<Background> doInBackground(String... params) {
            // Returns null when the activity is gone or finishing, checked before and just after
            // the premium check; otherwise returns the texture list.
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // Read on the worker thread and used in onPostExecute to decide whether textures show
            // locks.
            hasPremium = isPremiumUser();
            List<Background> loadedBackgrounds = new ArrayList<>();
            try {
                if (activity.isFinishing()) {
                    return null;
                }
                // On IOException the empty list made above is returned, so the adapter gets no
                // textures.
                loadedBackgrounds = AssetLoader.getInstance(activity).listTextures();
            } catch (IOException err) {
                err.printStackTrace();
            }
            return loadedBackgrounds;
        }

        @Override
        public void onPostExecute(List<Background> backgrounds) {
            // Runs on the main thread. It builds the texture adapter, its selection listener and
            // the background alpha slider listener, and skips all of them when the activity is
            // gone.
            super.onPostExecute(backgrounds);

            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // The second argument turns locks on for users without premium.
            backgroundAdapter = new BackgroundAdapter2(false, !hasPremium);
            backgroundAdapter.setBackgrounds(backgrounds);

            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false);

            binding.layoutTextBackground.recyclerBackgrounds.setLayoutManager(layoutManager);
            binding.layoutTextBackground.recyclerBackgrounds.setAdapter(backgroundAdapter);

            backgroundAdapter.setListener(new BackgroundAdapter2.BackgroundListener() {
                @Override
                public void onBackgroundSelected(Background background) {
                    if (backgroundListener != null) {
                        backgroundListener.onTextureSelected(background);
                    }
                }

                @Override
                public void onPremiumBackgroundSelected(Background background) {
                    // Keeps the texture and opens the purchase screen; onActivityResult with
                    // REQUEST_PREMIUM then applies or previews it.
                    selectedBackground = background;
                    Intent intent = new Intent(getContext(), ProPurchaseActivity.class);
                    startActivityForResult(intent, REQUEST_PREMIUM);
                }
            });

            binding.layoutTextBackground.seekbarBackgroundAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The label follows every change, but only user drags report alpha, so
                    // setProgress from loadBackgroundState updates only the label.
                    int alpha = (int) (progress * 255f / 100f);
                    if (b && backgroundListener != null) {
                        backgroundListener.onBackgroundAlphaChanged(alpha);
                    }
                    binding.layoutTextBackground.tvBackgroundAlpha.setText(DigitFormatter.formatDecimal(alpha));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Drags of this slider are reported to the host with the same start and stop
                    // calls as the other sliders.
                    textActionListener.onRepeatStart();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    textActionListener.onRepeatStop();
                }
            });
        }
    }

    /**
     * True when any of the listed purchase ids is owned, stopping at the first match; it is called
     * on the worker thread in LoadBackgroundsTask as well as on the main thread.
     */
    public boolean isPremiumUser() {
        return PurchaseManager.getInstance().isPurchased("premium_monthly") ||
                PurchaseManager.getInstance().isPurchased("premium_yearly") ||
                PurchaseManager.getInstance().isPurchased("premium_yearly_39") ||
                PurchaseManager.getInstance().isPurchased("pro_yearly_discount") ||
                PurchaseManager.getInstance().isPurchased("premium_weekly") ||
                PurchaseManager.getInstance().isPurchased("premium_weekly_9") ||
                PurchaseManager.getInstance().isPurchased("buy_all") ||
                PurchaseManager.getInstance().isPurchased("pro_yearly_discount_2");
    }
}
