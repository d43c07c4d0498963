/*
 * Builds the background-editing panel of a poster editor, where the user picks an image, a
 * texture, a cropped gallery image, a gradient or a flat color, and sets alpha and texture scale.
 * Every choice goes to a BackgroundListener, which onAttach requires the host to implement. The
 * listener also supplies the current colors and gradient settings that seed the picker screens.
 * onCreate fills the preset lists, then onViewCreated builds the adapters and seekbars, restores
 * state from the arguments through applyControls, and wires the clicks. Picker screens answer
 * through onActivityResult by request code, and cropping answers through cropLauncher.
 */
package app.art.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.canhub.cropper.CropImageView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.activity.BackgroundPickerActivity;
import com.solvenor.postermaker.activity.ColorPickerActivity;
import com.solvenor.postermaker.activity.GradientPickerActivity;
import com.solvenor.postermaker.activity.TexturePickerActivity;
import com.solvenor.postermaker.model.BGShape;
import com.solvenor.postermaker.model.Gradient;
import com.xiaopo.flying.sticker.PosterBackground;

import app.base.BaseEditFragment;

import java.util.ArrayList;

import app.binding.FragmentBackgroundBinding;

import app.art.ColorPresets;
import app.art.DigitFormatter;
import util.RatioChecker;

import kotlin.Unit;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

import app.adapter.ColorPaletteAdapter;
import adapter.GradientAdapter;

public class BackgroundFragment extends BaseEditFragment {
    /**
     * Request codes for the picker screens; onActivityResult routes each result by these values,
     * so they must stay distinct.
     */
    public static final int REQUEST_BACKGROUND = 1;
    public static final int REQUEST_TEXTURE = 2;
    public static final int REQUEST_COLOR = 3;
    public static final int REQUEST_GRADIENT = 4;
    /**
     * Extra keys under which the background and texture pickers return the chosen file path.
     */
    public static final String BACKGROUND_PATH = "BACKGROUND_PATH";
    public static final String TEXTURE_PATH = "TEXTURE_PATH";
    /**
     * Argument keys read by applyControls to restore the panel's state.
     */
    public static final String RATIO_X_KEY = "key_ratio_x";
    public static final String RATIO_Y_KEY = "key_ratio_y";
    public static final String BG_STYLE_KEY = "key_bg_style";
    public static final String BG_COLOR_KEY = "key_bg_color";
    public static final String BG_ALPHA_KEY = "key_bg_alpha";
    public static final String TXT_SCALE_KEY = "key_txt_scale";
    /**
     * Largest texture scale: progress 100 maps to 4 and progress 0 maps to 1/4.
     */
    public static final float MAX_SCALE = 4f;
    /**
     * Stay 0 until applyControls finds RATIO_X_KEY; startCrop uses them as the fixed crop aspect
     * ratio.
     */
    public int ratioX;
    public int ratioY;
    /**
     * Set in onAttach and cleared in onDetach; code that calls it without a null check must run
     * only while the fragment is attached.
     */
    public BackgroundListener listener;
    public FragmentBackgroundBinding binding;
    /**
     * Filled once in onCreate from ColorPresets; the adapters show these same lists.
     */
    public ArrayList<String> colors = new ArrayList<>();
    public ArrayList<Gradient> gradients = new ArrayList<>();
    public ColorPaletteAdapter colorAdapter;
    public GradientAdapter gradientAdapter;

    /**
     * Sets no arguments, so applyControls changes nothing unless the caller adds arguments itself.
     */
    public static BackgroundFragment newInstance() {
        BackgroundFragment fragment = new BackgroundFragment();
        return fragment;
    }
    public BackgroundFragment() {
        // Required empty public constructor
    }

    /**
     * Appends to the lists, so it runs only from onCreate, before the adapters read them.
     */
    private void loadPresets() {
        ColorPresets.addDefaultGradients(gradients);
        ColorPresets.addDefaultColors(colors);
    }

    /**
     * The adapters must exist before applyControls runs, because applyControls marks the stored
     * color in colorAdapter.
     */
    private void setupViews() {
        binding.seekbar.setOnSeekBarChangeListener(alphaListener);
        binding.seekbarTextureScale.setOnSeekBarChangeListener(textScaleListener);
        // onColorPicked and onGradientPicked return Unit to match the adapters' callback type.
        colorAdapter = new ColorPaletteAdapter(colors, this::onColorPicked);
        binding.rcColors.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rcColors.setAdapter(colorAdapter);
        binding.btnGradientPicker.setOnClickListener(this::onGradientPickerClick);
        gradientAdapter = new GradientAdapter(gradients, this::onGradientPicked);
        binding.rcGradient.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rcGradient.setAdapter(gradientAdapter);
        applyControls();
    }

    /**
     * Registered as a field initializer, which puts registration before the fragment starts, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<CropImageContractOptions> cropLauncher = registerForActivityResult(new CropImageContract(),
            result -> {
                onCropResult(result);
            });

    /**
     * Only a successful crop reaches the listener, but the texture scale row is hidden even when
     * the user cancels.
     */
    private void onCropResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            Uri uri = result.getUriContent();
            listener.onImageCropped(uri);
        }
        binding.layoutTextureScale.setVisibility(View.GONE);
    }

    private void onBackgroundClick(View view) {
        openBackgroundPicker();
    }

    private void onTextureClick(View view) {
        openTexturePicker();
    }

    private void onCropClick(View view) {
        startCrop();
    }

    private void onGradientClick(View view) {
        selectGradientStyle();
    }

    private void onColorClick(View view) {
        selectColorStyle();
    }

    /**
     * Only informs the listener; the tab highlight changes through updateStyleButtons.
     */
    private void selectColorStyle() {
        if (listener != null) {
            listener.setBackgroundStyle(PosterBackground.Style.COLOR);
        }
    }

    /**
     * btnRemoveColor and btnRemoveGradient both clear the background, and btnColorPicker opens the
     * color picker screen.
     */
    private void bindClicks() {
        binding.tvBackground.setOnClickListener(this::onBackgroundClick);
        binding.tvTexture.setOnClickListener(this::onTextureClick);
        binding.tvImage.setOnClickListener(this::onCropClick);
        binding.tvGradient.setOnClickListener(this::onGradientClick);
        binding.tvColor.setOnClickListener(this::onColorClick);
        binding.btnColorPicker.setOnClickListener(this::onSwatchClick);
        binding.btnRemoveColor.setOnClickListener(this::onColorPickerClick);
        binding.btnRemoveGradient.setOnClickListener(this::onGradientPickerClickAlt);
    }


    /**
     * Passes the preset's color string through unchanged; nothing happens when no listener is
     * attached.
     */
    public final Unit onColorPicked(String hexColor) {
        if (listener != null) {
            listener.setBackgroundColor(hexColor);
        }
        return Unit.INSTANCE;
    }

    public final void onGradientPickerClick(View view) {
        openGradientPicker();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot read; preset
     * gradients are always sent with direction DOWN.
     */
    public final Unit onGradientPicked(Gradient g) {
        if (listener != null) {
            listener.setGradient(g.getType(), Color.parseColor(g.getStartColor()), Color.parseColor(g.getEndColor()), PosterBackground.Direction.DOWN);
        }
        return Unit.INSTANCE;
    }

    /**
     * Clears the background, then resets the selection in both adapters so no preset stays marked.
     */
    public final void onColorPickerClick(View view) {
        if (listener != null) {
            listener.clearBackground();
            colorAdapter.setSelectedColor("");
            gradientAdapter.setSelectedGradient(null);
        }
    }

    /**
     * Same effect as onColorPickerClick; the two adapter resets run in the opposite order.
     */
    public final void onGradientPickerClickAlt(View view) {
        if (listener != null) {
            listener.clearBackground();
            gradientAdapter.setSelectedGradient(null);
            colorAdapter.setSelectedColor("");
        }
    }

    //button select color
    public final void onSwatchClick(View view) {
        openColorPicker();
    }


    /**
     * The crop frame is locked to ratioX:ratioY and images come only from the gallery. With a null
     * source URI the cropper first asks the user to choose an image.
     */
    public final void startCrop() {
        CropImageOptions options = new CropImageOptions();
        options.activityTitle = getResources().getString(R.string.crop_image);
        options.guidelines = CropImageView.Guidelines.ON;
        options.aspectRatioX = ratioX;
        options.aspectRatioY = ratioY;
        options.fixAspectRatio = true;
        options.imageSourceIncludeGallery = true;
        options.imageSourceIncludeCamera = false;
        cropLauncher.launch(new CropImageContractOptions(null, options));
    }

    public final void openBackgroundPicker() {
        Intent intent = new Intent(getContext(), BackgroundPickerActivity.class);
        // Sends the orientation as 1 or 0, taken from RatioChecker's shared ratio.
        intent.putExtra("landscape", RatioChecker.getInstance().isLandscape() ? 1 : 0);
        startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    public final void selectGradientStyle() {
        if (listener != null) {
            listener.setBackgroundStyle(PosterBackground.Style.GRADIENT);
        }
    }

    public final void openTexturePicker() {
        Intent intent = new Intent(getContext(), TexturePickerActivity.class);
        intent.putExtra("landscape", RatioChecker.getInstance().isLandscape() ? 1 : 0);
        startActivityForResult(intent, REQUEST_TEXTURE);
    }

    // Progress 50 means scale 1; the ends reach MAX_SCALE and 1 / MAX_SCALE
    public final double progressToScaleValue(int progress) {
        // The branches cover every progress value, so this 1.0 is always replaced. Example: 75
        // gives 1 + 25/50 * 3 = 2.5, and 25 gives 1 / 2.5 = 0.4.
        float scaleFactor = 1.0F;
        if (progress >= 50) {
            scaleFactor = 1.0F + (float) (progress - 50) * 1.0F / 50 * (MAX_SCALE - 1.0F);
        } else if (progress < 50) {
            scaleFactor = 1.0F / (1.0F + (float) (50 - progress) * 1.0F / 50 * (MAX_SCALE - 1.0F));
        }
        return scaleFactor;
    }

    /**
     * Inverts progressToScaleValue. Example: scale 2.5 gives 50 + 1.5/3 * 50 = 75, and scale 0.4
     * gives -((2.5 - 1)/3 * 50 - 50) = 25. The int cast truncates, so floating error can give one
     * less than the original progress.
     */
    public final int scaleToProgressValue(double scale) {
        int progress;
        if (scale >= 1.0) {
            progress = (int) (50 + (scale - 1.0) / (MAX_SCALE - 1.0) * 50);
        } else {
            progress = (int) -((1.0 / scale - 1.0) / (MAX_SCALE - 1.0) * 50 - 50);
        }
        return progress;
    }

    /**
     * Seeds the picker with the listener's current background color.
     */
    public final void openColorPicker() {
        Intent intent = new Intent(getContext(), ColorPickerActivity.class);
        intent.putExtra("KEY_COLOR", listener.getBackgroundColor());
        intent.putExtra("landscape", RatioChecker.getInstance().isLandscape() ? 1 : 0);
        startActivityForResult(intent, REQUEST_COLOR);
    }

    /**
     * Passes the listener's current gradient so the picker opens on it. A transparent start or end
     * color is swapped for a fixed opaque default.
     */
    public final void openGradientPicker() {
        Intent intent = new Intent(getContext(), GradientPickerActivity.class);
        int startColor = listener.getStartColor();
        int endColor = listener.getEndColor();
        PosterBackground.Direction direction = listener.getGradientDirection();
        int style = listener.getGradientStyle();
        float centerRadius = listener.getGradientRadius();
        intent.putExtra("key_start_color", startColor == Color.TRANSPARENT ? 0xFFFF00FF : startColor);
        intent.putExtra("key_end_color", endColor == Color.TRANSPARENT ? 0xFFFFFFFF : endColor);
        intent.putExtra("key_gradient_style", style);
        // Sends the direction by its name. REQUEST_GRADIENT reads it back with valueOf.
        intent.putExtra("key_gradient_direction", direction.name());
        intent.putExtra("key_gradient_radius_percent", centerRadius);
        intent.putExtra("landscape", RatioChecker.getInstance().isLandscape() ? 1 : 0);
        startActivityForResult(intent, REQUEST_GRADIENT);
    }

    /**
     * Shows the palette only for COLOR and the gradient list only for GRADIENT. The label whose
     * style matches gets color_white and every other label gets neutral_body.
     */
    public final void updateStyleButtons(PosterBackground.Style style) {
        binding.ctColors.setVisibility(style == PosterBackground.Style.COLOR ? View.VISIBLE : View.GONE);
        binding.ctGradient.setVisibility(style == PosterBackground.Style.GRADIENT ? View.VISIBLE : View.GONE);

        int selectedColor = ContextCompat.getColor(requireContext(), R.color.color_white);
        int regularColor = ContextCompat.getColor(requireContext(), R.color.neutral_body);
        binding.tvBackground.setTextColor(style.equals(PosterBackground.Style.BACKGROUND) ? selectedColor : regularColor);
        binding.tvTexture.setTextColor(style.equals(PosterBackground.Style.TEXTURE) ? selectedColor : regularColor);
        binding.tvImage.setTextColor(style.equals(PosterBackground.Style.IMAGE) ? selectedColor : regularColor);
        binding.tvGradient.setTextColor(style.equals(PosterBackground.Style.GRADIENT) ? selectedColor : regularColor);
        binding.tvColor.setTextColor(style.equals(PosterBackground.Style.COLOR) ? selectedColor : regularColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BACKGROUND:
                if (resultCode == Activity.RESULT_OK) {
                    // A background image hides the texture scale row; a texture result below shows
                    // it.
                    String scrPath = data.getStringExtra(BACKGROUND_PATH);
                    listener.setBackgroundImage(scrPath);
                    binding.layoutTextureScale.setVisibility(View.GONE);
                }
                break;
            case REQUEST_TEXTURE:
                if (resultCode == Activity.RESULT_OK) {
                    String scrPath = data.getStringExtra(TEXTURE_PATH);
                    listener.setTexture(scrPath);
                    binding.layoutTextureScale.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_COLOR:
                if (resultCode == Activity.RESULT_OK) {
                    String color = data.getStringExtra("KEY_COLOR");
                    // A null color is still sent to the listener, but the palette selection only
                    // moves for a non-null value.
                    listener.setBackgroundColor(color);
                    binding.layoutTextureScale.setVisibility(View.GONE);
                    if (color != null) {
                        colorAdapter.setSelectedColor(color);
                    }
                }
                break;
            case REQUEST_GRADIENT:
                if (resultCode == Activity.RESULT_OK) {
                    // Style 0 is treated as a linear gradient with a direction; any other style is
                    // radial with a center radius that defaults to 0.8.
                    int style = data.getIntExtra("key_gradient_style", 0);
                    // Missing colors fall back to the listener's current ones, so a partial result
                    // keeps the existing ends.
                    int startColor = data.getIntExtra("key_start_color", listener.getStartColor());
                    int endColor = data.getIntExtra("key_end_color", listener.getEndColor());
                    if (style == 0) {
                        // valueOf throws if the direction extra is missing or is not a Direction
                        // name.
                        PosterBackground.Direction direction = PosterBackground.Direction.valueOf(data.getStringExtra("key_gradient_direction"));
                        listener.setGradient(style, startColor, endColor, direction);
                    } else {
                        float centerRadius = data.getFloatExtra("key_gradient_radius_percent", 0.8f);
                        listener.setRadialGradient(style, startColor, endColor, centerRadius);
                    }
                    // A gradient made in the picker may match no preset, so the preset selection
                    // is cleared.
                    gradientAdapter.setSelectedGradient(null);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackgroundListener) {
            listener = (BackgroundListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BackgroundFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the lists are full when setupViews builds the adapters.
        loadPresets();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentBackgroundBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindClicks();
    }

    /**
     * Maps progress onto 0 to 255 using the seekbar's max. Example: progress 50 of 100 gives 0.5 *
     * 255 = 127.5, cast to 127.
     */
    public SeekBar.OnSeekBarChangeListener alphaListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float alphaFactor = (float) progress * 1.0f / seekBar.getMax();
            int alphaValue = (int) (alphaFactor * 255);
            // Programmatic changes from applyControls only update the label, so restoring alpha
            // does not call back into the listener.
            if (fromUser && listener != null) {
                listener.setBackgroundAlpha(alphaValue);
            }
            binding.tvAlpha.setText(DigitFormatter.formatDecimal(alphaValue));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                // onAdjustStart and onAdjustEnd bracket one drag, so the listener sees the start
                // and end of each adjustment.
                listener.onAdjustStart();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                listener.onAdjustEnd();
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener textScaleListener = new SeekBar.OnSeekBarChangeListener() {
        // Reacts only to user drags. The label shows the progress recomputed from the scale, not
        // the scale itself.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                double scaleFactor = progressToScaleValue(progress);
                listener.setTextureScale(scaleFactor);
                binding.tvScaleValue.setText(DigitFormatter.formatDecimal(scaleToProgressValue(scaleFactor)));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                listener.onAdjustStart();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                listener.onAdjustEnd();
            }
        }
    };

    @Override
    public void applyControls() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey(BG_STYLE_KEY)) {
                String bgStyleName = bundle.getString(BG_STYLE_KEY);
                // valueOf throws if the stored style name is not a PosterBackground.Style constant.
                PosterBackground.Style bgStyle = PosterBackground.Style.valueOf(bgStyleName);

                if (bgStyle.equals(PosterBackground.Style.TEXTURE)) {
                    binding.layoutTextureScale.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutTextureScale.setVisibility(View.GONE);
                }

                if (bundle.containsKey(BG_ALPHA_KEY)) {
                    int bgAlpha = bundle.getInt(BG_ALPHA_KEY);
                    // Turns alpha 0 to 255 into a percent. Example: 128 gives 128/255 * 100 =
                    // 50.19, cast to 50.
                    binding.seekbar.setProgress((int) (bgAlpha / 255f * 100));
                    binding.tvAlpha.setText(DigitFormatter.formatDecimal(bgAlpha));
                }

                if (bundle.containsKey(BG_COLOR_KEY)) {
                    if (colorAdapter != null) {
                        colorAdapter.setSelectedColor(bundle.getString(BG_COLOR_KEY, ""));
                    }
                }

                if (bundle.containsKey(TXT_SCALE_KEY)) {
                    double textureScale = bundle.getDouble(TXT_SCALE_KEY);
                    // Setting progress here reaches textScaleListener with fromUser false, so the
                    // label is set directly on the next line.
                    binding.seekbarTextureScale.setProgress(scaleToProgressValue(textureScale));
                    binding.tvScaleValue.setText(DigitFormatter.formatDecimal(scaleToProgressValue(textureScale)));
                }

                updateStyleButtons(bgStyle);
            }
            // RATIO_Y_KEY is read only when RATIO_X_KEY is present; a missing Y gives 0. The ratio
            // also goes to the shared RatioChecker that the pickers' landscape flag reads.
            if (bundle.containsKey(RATIO_X_KEY)) {
                ratioX = bundle.getInt(RATIO_X_KEY);
                ratioY = bundle.getInt(RATIO_Y_KEY);
                RatioChecker.getInstance().setRatio(ratioX, ratioY);
            }
        }
    }

    /**
     * The host activity implements this; the getters seed the picker screens and the setters apply
     * the user's choices.
     */
    public interface BackgroundListener {
        void setTexture(String texturePath);

        void setBackgroundImage(String backgroundPath);

        void setBackgroundAlpha(int alpha);

        int getStartColor();

        int getEndColor();

        void setRadialGradient(int style, int startColor, int endColor, float centerRadius);

        PosterBackground.Direction getGradientDirection();

        void setGradient(int style, int startColor, int endColor, PosterBackground.Direction direction);

        float getGradientRadius();

        void setBackgroundColor(String color);

        String getBackgroundColor();

        void setBackgroundStyle(PosterBackground.Style style);

        /**
         * Called when a seekbar drag begins; onAdjustEnd is called when it ends.
         */
        void onAdjustStart();

        void onImageCropped(Uri uri);

        void setTextureScale(double scale);

        void onAdjustEnd();

        void clearBackground();

        void setTextureShape(BGShape textureShape);

        int getGradientStyle();
    }
}
