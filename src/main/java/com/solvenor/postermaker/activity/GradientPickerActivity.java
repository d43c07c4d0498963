/*
 * Lets the user build a two-colour gradient and watch it update live. onCreate copies the incoming
 * extras into five fields: start colour, end colour, style, direction and radius. Each handler
 * changes one field and then calls updatePreview, which redraws every swatch, direction tile and
 * the preview from those fields alone. onBtnApplyClick writes the same fields back under the same
 * keys and finishes with RESULT_OK. The toolbar's navigation button finishes with no result.
 * onCreate calls ButterKnife.bind before it touches any view.
 */
package com.solvenor.postermaker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.xiaopo.flying.sticker.PosterBackground;

import butterknife.ButterKnife;

/**
 * Custom gradient for the background: start and end colour (swappable), linear with one of four
 * directions or radial with a radius. Reads and returns the extras key_start_color,
 * key_end_color, key_gradient_style (0 linear, 1 radial), key_gradient_direction (constant name)
 * and key_gradient_radius_percent (0..1 of half the longer side).
 */
public class GradientPickerActivity extends AppCompatActivity implements ColorPickerDialogListener {
    /**
     * These extra keys are used both to read the caller's gradient and to return the edited one,
     * so a result can be passed straight back in.
     */
    public static final String KEY_START_COLOR = "key_start_color";
    public static final String KEY_END_COLOR = "key_end_color";
    public static final String KEY_GRADIENT_STYLE = "key_gradient_style";
    public static final String KEY_GRADIENT_DIRECTION = "key_gradient_direction";
    public static final String KEY_GRADIENT_RADIUS_PERCENT = "key_gradient_radius_percent";
    /**
     * These dialog ids let onColorSelected tell which swatch opened the colour picker.
     */
    private static final int DIALOG_START_COLOR = 1;
    private static final int DIALOG_END_COLOR = 2;

    ImageView imgPreview;
    ImageView imgStartColor;
    ImageView imgEndColor;
    ImageView imgSwap;
    RadioGroup radioGroup;
    RadioButton rbLinear;
    RadioButton rbRadial;
    LinearLayout layout_linear_direction;
    LinearLayout layout_radial_radius;
    ImageView imgDirDown;
    ImageView imgDirRight;
    ImageView imgDirDownLeft;
    ImageView imgDirDownRight;
    SeekBar seekBarRadial;
    ConstraintLayout layout_preview;
    Toolbar toolbar;

    /**
     * These five fields are the whole gradient state. Every handler writes them, and updatePreview
     * and onBtnApplyClick only read them.
     */
    int startColor;
    int endColor;
    int gradientStyle;
    /**
     * DOWN stays in effect when the caller passes no direction extra.
     */
    PosterBackground.Direction direction = PosterBackground.Direction.DOWN;
    float radiusPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_picker_activty);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        Intent intent = getIntent();
        // With no extras, the gradient starts as white to black, linear, DOWN, with radius 0.8.
        startColor = intent.getIntExtra(KEY_START_COLOR, Color.WHITE);
        endColor = intent.getIntExtra(KEY_END_COLOR, Color.BLACK);
        gradientStyle = intent.getIntExtra(KEY_GRADIENT_STYLE, PosterBackground.GRADIENT_LINEAR);
        String directionName = intent.getStringExtra(KEY_GRADIENT_DIRECTION);
        if (directionName != null) {
            // Enum valueOf throws IllegalArgumentException for a name that is not a Direction
            // constant. A null name keeps DOWN.
            direction = PosterBackground.Direction.valueOf(directionName);
        }
        radiusPercent = intent.getFloatExtra(KEY_GRADIENT_RADIUS_PERCENT, 0.8f);
        (gradientStyle == PosterBackground.GRADIENT_LINEAR ? rbLinear : rbRadial).setChecked(true);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The radial button maps to 1, which is radial. Any other checked id maps to linear.
            gradientStyle = checkedId == R.id.rbRadial ? 1 : PosterBackground.GRADIENT_LINEAR;
            updatePreview();
        });
        // The progress is set before the listener is attached, so this first setProgress does not
        // redraw. For example, a radius of 0.8 becomes progress 80.
        seekBarRadial.setProgress(Math.round(radiusPercent * 100));
        seekBarRadial.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The floor of 1 keeps the radius above zero. Progress 0 gives 0.01, and progress
                // 80 gives 0.8.
                radiusPercent = Math.max(1, progress) / 100f;
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // This first draw runs after all the fields are loaded. It also picks which of the
        // direction and radius rows is visible.
        updatePreview();
    }

    /** Shows the gradient as it will be drawn, and marks the chosen direction. */
    void updatePreview() {
        boolean linear = gradientStyle == PosterBackground.GRADIENT_LINEAR;
        layout_linear_direction.setVisibility(linear ? View.VISIBLE : View.GONE);
        layout_radial_radius.setVisibility(linear ? View.GONE : View.VISIBLE);
        // A gradient of one colour repeated twice paints the swatch solid.
        imgStartColor.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, startColor}));
        imgEndColor.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{endColor, endColor}));
        // Each direction tile is drawn in the current two colours, so a swap or a new colour
        // redraws all four tiles.
        showDirection(imgDirDown, GradientDrawable.Orientation.TOP_BOTTOM, PosterBackground.Direction.DOWN);
        showDirection(imgDirRight, GradientDrawable.Orientation.LEFT_RIGHT, PosterBackground.Direction.RIGHT);
        showDirection(imgDirDownLeft, GradientDrawable.Orientation.TR_BL, PosterBackground.Direction.DOWN_LEFT);
        showDirection(imgDirDownRight, GradientDrawable.Orientation.TL_BR, PosterBackground.Direction.DOWN_RIGHT);
        // For a radial gradient the orientation is ignored. The start colour sits at the centre
        // and the end colour at the radius.
        GradientDrawable preview = new GradientDrawable(orientationOf(direction), new int[]{startColor, endColor});
        if (!linear) {
            preview.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // Before layout the view measures 0x0, so the side is floored at 100. For example, a
            // 600x400 view at 0.8 gives 0.8*600/2 = 240 px, while an unmeasured view gives
            // 0.8*100/2 = 40 px.
            int side = Math.max(imgPreview.getWidth(), imgPreview.getHeight());
            preview.setGradientRadius(Math.max(1f, radiusPercent * Math.max(side, 100) / 2f));
        }
        imgPreview.setImageDrawable(preview);
    }

    private void showDirection(ImageView view, GradientDrawable.Orientation orientation, PosterBackground.Direction value) {
        view.setImageDrawable(new GradientDrawable(orientation, new int[]{startColor, endColor}));
        // The chosen tile gets padding of a sixth of its layout width on each side, so its
        // drawable shrinks and it stands out. A 96 px tile gets 16 px. A width of MATCH_PARENT or
        // WRAP_CONTENT (-1 or -2) divides to 0, so no padding is added.
        int padding = value == direction ? view.getLayoutParams().width / 6 : 0;
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * UP and LEFT have no tile here, but they can arrive through the extra and are still drawn.
     * DOWN and any unlisted constant fall to TOP_BOTTOM.
     */
    private static GradientDrawable.Orientation orientationOf(PosterBackground.Direction direction) {
        switch (direction) {
            case UP: return GradientDrawable.Orientation.BOTTOM_TOP;
            case RIGHT: return GradientDrawable.Orientation.LEFT_RIGHT;
            case LEFT: return GradientDrawable.Orientation.RIGHT_LEFT;
            case DOWN_LEFT: return GradientDrawable.Orientation.TR_BL;
            case DOWN_RIGHT: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    /**
     * Changing the direction redraws everything, which moves the padding to the newly chosen tile.
     */
    private void setDirection(PosterBackground.Direction direction) {
        this.direction = direction;
        updatePreview();
    }

    public void onImgStartColorClick() {
        ColorPickerDialog.newBuilder().setDialogId(DIALOG_START_COLOR).setColor(startColor).show(this);
    }

    public void onImgEndColorClick() {
        ColorPickerDialog.newBuilder().setDialogId(DIALOG_END_COLOR).setColor(endColor).show(this);
    }

    /**
     * The swap exchanges only the colours. Direction, style and radius stay as they are.
     */
    public void onImgSwapClick() {
        int color = startColor;
        startColor = endColor;
        endColor = color;
        updatePreview();
    }

    public void onImgDirDownClick() {
        setDirection(PosterBackground.Direction.DOWN);
    }

    public void onImgDirRightClick() {
        setDirection(PosterBackground.Direction.RIGHT);
    }

    public void onImgDirDownLeftDownClick() {
        setDirection(PosterBackground.Direction.DOWN_LEFT);
    }

    public void onImgDirDownRightClick() {
        setDirection(PosterBackground.Direction.DOWN_RIGHT);
    }

    /**
     * direction.name() is the same string that onCreate turns back into a Direction with valueOf.
     */
    public void onBtnApplyClick() {
        Intent data = new Intent()
                .putExtra(KEY_START_COLOR, startColor)
                .putExtra(KEY_END_COLOR, endColor)
                .putExtra(KEY_GRADIENT_STYLE, gradientStyle)
                .putExtra(KEY_GRADIENT_DIRECTION, direction.name())
                .putExtra(KEY_GRADIENT_RADIUS_PERCENT, radiusPercent);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Any dialog id other than the start id is treated as the end colour.
        if (dialogId == DIALOG_START_COLOR) {
            startColor = color;
        } else {
            endColor = color;
        }
        updatePreview();
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

}
