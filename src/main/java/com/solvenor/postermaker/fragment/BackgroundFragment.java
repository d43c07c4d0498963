/*
 * Lets the user choose the editor background and forwards each choice to the host activity through
 * BackgroundFragmentListener, which onAttach requires. Clicks start one of four picker activities
 * or the cropper, each under its own request code, and onActivityResult sends the returned extras
 * to the matching listener setter, showing the texture-scale row only after a texture pick. Two
 * seek bars push alpha and texture scale to the listener on user drags. updateUI reads the
 * arguments to preset the seek bars, the texture row and the crop aspect ratio, and is called from
 * setupSeekBars after ButterKnife has bound the views.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.n.a.e.BaseFragment;
import c.n.a.m.AppDataStore;
import c.o.a.a.Background;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.solvenor.postermaker.activity.BackgroundPickerActivity;
import com.solvenor.postermaker.activity.ColorPickerActivity;
import com.solvenor.postermaker.activity.GradientPickerActivity;
import com.solvenor.postermaker.activity.TexturePickerActivity;
import com.solvenor.postermaker.model.BGShape;

public class BackgroundFragment extends BaseFragment {

    /**
     * These codes share one switch with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, so none may
     * equal that constant or each other; Java rejects duplicate case labels.
     */
    private static final int REQUEST_BACKGROUND = 1;
    private static final int REQUEST_TEXTURE = 2;
    private static final int REQUEST_COLOR = 3;
    private static final int REQUEST_GRADIENT =4;

    /**
     * Extra keys under which the background and texture pickers return a path.
     */
    public static final String EXTRA_BACKGROUND_PATH = "BACKGROUND_PATH";
    public static final String EXTRA_TEXTURE_PATH = "TEXTURE_PATH";

    /**
     * Argument keys read by updateUI; KEY_BG_STYLE holds a Background.Style constant name,
     * KEY_BG_ALPHA an alpha that updateUI divides by 255, and KEY_TXT_SCALE a texture scale.
     */
    public static final String KEY_BG_STYLE = "key_bg_style";
    public static final String KEY_BG_ALPHA = "key_bg_alpha";
    public static final String KEY_TXT_SCALE = "key_txt_scale";
    public static final String KEY_RATIO_X = "key_ratio_x";
    public static final String KEY_RATIO_Y = "key_ratio_y";
    /**
     * Crop aspect ratio for the image picker; both stay 0 until updateUI finds KEY_RATIO_X.
     */
    private int ratioX;
    private int ratioY;

    @BindView(R.id.seekbar)
    public SeekBar mSeekbarAlpha;

    public static BackgroundFragment newInstance() {
        return new BackgroundFragment();
    }

    @BindView(R.id.layout_texture_scale)
    public LinearLayout layout_texture_scale;

    @BindView(R.id.seekbarTextureScale)
    public SeekBar mSeekBarTextureScale;

    /**
     * Bound of the texture scale: progressToScale gives 4 at progress 100 and 1/4 at progress 0.
     */
    private static final float MAX_TEXTURE_ZOOM = 4f;


    private static final String TAG = BackgroundFragment.class.getName();

    private BackgroundFragmentListener listener;

    private SeekBar.OnSeekBarChangeListener alphaChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user are forwarded, so setProgress calls in updateUI do not send
            // values back to the host.
            if (fromUser && listener != null) {
                // Maps progress onto 0 to 255 and truncates: with a max of 100, progress 50 gives
                // 0.5 * 255 = 127.5, sent as 127.
                float alphaPercent = progress * 1.0f / seekBar.getMax();
                int alpha = (int) (alphaPercent * 255);
                listener.setAlpha(alpha);

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private SeekBar.OnSeekBarChangeListener textureScaleChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {

                // Converts through progressToScale, so the middle of the bar is scale 1.
                double scale = progressToScale(progress);
                listener.setTextureScale(scale);

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    public void updateUI() {

        // Without arguments nothing changes; alpha and texture scale are read only when a style is
        // present.
        if(getArguments()!= null){
            Bundle bundle = getArguments();
            if (bundle.containsKey(KEY_BG_STYLE)) {
                // Enum valueOf throws IllegalArgumentException if the stored string is not a
                // Background.Style name.
                Background.Style backgroundStyle = Background.Style.valueOf(bundle.getString(KEY_BG_STYLE));
                // Only the TEXTURE style shows the texture-scale row.
                if(backgroundStyle.equals(Background.Style.TEXTURE)){
                    layout_texture_scale.setVisibility(View.VISIBLE);
                }else{
                    layout_texture_scale.setVisibility(View.GONE);
                }
                if (bundle.containsKey(KEY_BG_ALPHA)) {
                    int bgAlpha = bundle.getInt(KEY_BG_ALPHA);
                    // Inverse of the alpha listener on a 0 to 100 scale, truncated: alpha 127
                    // gives 127 / 255 * 100 = 49.8, set as 49.
                    mSeekbarAlpha.setProgress((int) ((bgAlpha / 255.0f) * 100));
                }

                if (bundle.containsKey(KEY_TXT_SCALE)) {
                    double textureScale = bundle.getDouble(KEY_TXT_SCALE);
                    // scaleToProgress inverts progressToScale, e.g. a stored scale of 2.5 gives
                    // progress 75.
                    mSeekBarTextureScale.setProgress( scaleToProgress(textureScale));
                }
            }

            // KEY_RATIO_Y is read only when KEY_RATIO_X exists; if it is absent getInt returns 0.
            if (bundle.containsKey(KEY_RATIO_X)) {
                ratioX = bundle.getInt(KEY_RATIO_X);
                ratioY = bundle.getInt(KEY_RATIO_Y);
            }
        }
    }

    private void setupSeekBars() {
        // Listeners are attached before updateUI sets progress; the fromUser check keeps those
        // calls from reaching the host.
        mSeekbarAlpha.setOnSeekBarChangeListener(alphaChangeListener);
        mSeekBarTextureScale.setOnSeekBarChangeListener(textureScaleChangeListener);
        updateUI();
    }

    /**
     * Host contract: the getters supply the current values that prefill the color and gradient
     * pickers, and the setters receive what the user picked.
     */
    public interface BackgroundFragmentListener {
        void setBackgroundPath(String path);

        void setTexturePath(String path);

        void setBackgroundUri(Uri imageUri);

        void setAlpha(int alpha);

        void setTextureScale(double scale);

        void setBackground(BGShape background);

        void setLinearGradient(int gradientStyle, int startColor, int endColor, Background.GradientDirection direction);

        void setRadialGradient(int gradientStyle, int startColor, int endColor, float radiusPercent);

        void setSolidColor(String color);

        int getStartColor();

        int getEndColor();

        String getColor();

        int getGradientStyle();

        Background.GradientDirection getGradientDirection();

        float getGradientRadiusPercent();


    }

    public BackgroundFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.tvColor)
    public void onTvColorClick() {
        Intent intent = new Intent(getContext(), ColorPickerActivity.class);
        // The "landscape" extra is sent as 1 or 0 from AppDataStore, here and in each of the other
        // picker activity launches.
        intent.putExtra("KEY_COLOR", listener.getColor());
        intent.putExtra("landscape", AppDataStore.getInstance().isLandscape()?1:0);
        startActivityForResult(intent, REQUEST_COLOR);
    }

    @OnClick(R.id.tvImage)
    public void oTvImageClick(){
        // Passing this fragment to start routes the crop result to this fragment's
        // onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE; the aspect ratio
        // comes from updateUI.
        CropImage.activity().setActivityTitle(getResources().getString(R.string.crop_image)).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(ratioX, ratioY).start(getContext(), this);
    }
    @OnClick(R.id.tvGradient)
    public void onTvGradientClick() {
        Intent intent = new Intent(getContext(), GradientPickerActivity.class);

        // The current gradient is read from the host so the picker opens on it; the direction
        // travels as its getName string.
        int startColor = listener.getStartColor();
        int endColor = listener.getEndColor();
        Background.GradientDirection gradientDirection = listener.getGradientDirection();
        int gradientStyle = listener.getGradientStyle();
        float radiusPercent = listener.getGradientRadiusPercent();
        intent.putExtra("key_start_color", startColor);
        intent.putExtra("key_end_color", endColor);
        intent.putExtra("key_gradient_style", gradientStyle);
        intent.putExtra("key_gradient_direction", gradientDirection.getName());
        intent.putExtra("key_gradient_radius_percent", radiusPercent);
        intent.putExtra("landscape", AppDataStore.getInstance().isLandscape()?1:0);
        startActivityForResult(intent, REQUEST_GRADIENT);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_BACKGROUND:
                // The path is applied only on RESULT_OK, but the texture row is hidden on any
                // return, including a cancel.
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra(EXTRA_BACKGROUND_PATH);
                    listener.setBackgroundPath(path);
                }
                this.layout_texture_scale.setVisibility(View.GONE);

                break;
            case REQUEST_TEXTURE:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra(EXTRA_TEXTURE_PATH);
                    listener.setTexturePath(path);
                }
                // Likewise the row is shown even when the texture pick was canceled.
                this.layout_texture_scale.setVisibility(View.VISIBLE);
                break;
            case REQUEST_COLOR:
                if (resultCode == Activity.RESULT_OK) {
                    String color = data.getStringExtra("KEY_COLOR");
                    listener.setSolidColor(color);
                    // Unlike the other cases, the row is hidden only when a color was actually
                    // chosen.
                    this.layout_texture_scale.setVisibility(View.GONE);
                }

                break;
            case REQUEST_GRADIENT:
                if (resultCode == Activity.RESULT_OK) {
                    // Style 0 selects a linear gradient and any other value a radial one; a
                    // missing style defaults to 0, and missing colors fall back to the host's
                    // current ones.
                    int gradientStyle = data.getIntExtra("key_gradient_style", 0);
                    int startColor = data.getIntExtra("key_start_color", listener.getStartColor());
                    int endColor = data.getIntExtra("key_end_color", listener.getEndColor());
                    if (gradientStyle == 0) {
                        // The direction string must be a GradientDirection constant name for
                        // valueOf to succeed.
                        Background.GradientDirection gradientDirection = Background.GradientDirection.valueOf(data.getStringExtra("key_gradient_direction"));
                        listener.setLinearGradient(gradientStyle, startColor,endColor, gradientDirection);
                    } else {
                        // A missing radius defaults to 0.8.
                        float gradientRadiusPercent = data.getFloatExtra("key_gradient_radius_percent", 0.8f);
                        listener.setRadialGradient(gradientStyle, startColor,endColor, gradientRadiusPercent);
                    }
                }

                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The result is parsed before resultCode is checked, and a null result is skipped
                // like a cancel.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK && result != null) {
                    Uri uri = result.getUri();
                    listener.setBackgroundUri(uri);
                }
                this.layout_texture_scale.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time with a RuntimeException naming the
        // context.
        if (context instanceof BackgroundFragmentListener) {
            listener = (BackgroundFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BackgroundFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_background, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer references the activity.
        listener = null;
    }

    @OnClick(R.id.tvBackground)
    public void onTvBackgroundClick() {
        Intent intent = new Intent(getContext(), BackgroundPickerActivity.class);
        intent.putExtra("landscape", AppDataStore.getInstance().isLandscape()?1:0);
        startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    @OnClick(R.id.tvTexture)
    public void onTvTextureClick() {
        Intent intent = new Intent(getContext(), TexturePickerActivity.class);
        intent.putExtra("landscape", AppDataStore.getInstance().isLandscape()?1:0);
        startActivityForResult(intent, REQUEST_TEXTURE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Binding must come first, since setupSeekBars and updateUI use the bound seek bars
        // directly.
        setupSeekBars();

    }

    // Progress 50 is scale 1; above zooms in up to MAX_TEXTURE_ZOOM, below zooms out to 1 / MAX_TEXTURE_ZOOM
    private double progressToScale(int progress) {
        // With MAX_TEXTURE_ZOOM 4, scaleDiff is 3: progress 75 gives 1 + 25 / 50 * 3 = 2.5, and
        // progress 25 gives 1 / (25 / 50 * 3 + 1) = 0.4.
        float scale = 1.0f;
        float scaleDiff = MAX_TEXTURE_ZOOM - 1.0f;
        if (progress >= 50) {
            scale = 1.0f + (progress - 50) * 1.0f / 50.0f * scaleDiff;
        } else if (progress < 50) {
            scale = 1.0f / ((50 - progress) * 1.0f / 50.0f * scaleDiff + 1.0f);
        }
        return scale;
    }

    private int scaleToProgress(double scale) {
        int progress;
        double scaleDiff = MAX_TEXTURE_ZOOM - 1.0f;
        if (scale >= 1.0f) {
            // Inverse for zoom-in: scale 2.5 gives (2.5 - 1) / 3 * 50 + 50 = 75.
            progress = (int) ((scale - 1) / scaleDiff * 50 + 50);
        } else {
            // Inverse for zoom-out: scale 0.4 gives 1 / 0.4 - 1 = 1.5, then 1.5 / 3 * 50 - 50 =
            // -25, truncated and negated to 25.
            progress = -(int) ((1 / scale - 1) / scaleDiff * 50 - 50);
        }
        return progress;
    }
}
