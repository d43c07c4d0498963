/*
 * Lays a string out as a sticker: text with its typeface, size, colour, alignment and shadow,
 * drawn over an optional colour or tiled-bitmap background. resizeText measures the widest line,
 * builds a StaticLayout that wide, and sets the sticker's width and height to the layout plus a
 * padding on every side. draw applies the sticker's matrix, paints the background over that whole
 * box, and then draws the layout shifted in by the padding. The setters only store values. Callers
 * must call resizeText after changing the text, size, typeface, alignment or shadow radius for the
 * layout and size to follow; copyFrom does this itself.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text with its typeface, size, colour, alignment and shadow, over an optional background of a
 * colour or a tiled texture. The sticker is as large as its laid-out text plus a padding.
 */
public class TextSticker extends Sticker {
    /** What is drawn behind the text. */
    public enum BackgroundType {NONE, COLOR, TEXTURE}

    /**
     * Kept so newInstance can build another sticker with the same context.
     */
    private final Context context;
    /**
     * Used both to measure and to lay out the text. The StaticLayout keeps this paint, so the
     * colour, alpha and shadow set on it in draw take effect when the layout draws.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;
    private int textColor = Color.BLACK;
    private float textSize;
    private Typeface typeface = Typeface.DEFAULT;
    private int fontIndex;
    private String fontName = "";
    private int shadowColor = Color.BLACK;
    private int shadowRadius;
    private BackgroundType backgroundType = BackgroundType.NONE;
    private int backgroundColor = Color.WHITE;
    private int backgroundAlpha = 255;
    private Bitmap backgroundTexture;
    /**
     * Rebuilt only by resizeText; draw builds it if it is still null.
     */
    private StaticLayout layout;
    /**
     * Width and height include the padding on both sides and change only in resizeText.
     */
    private int width;
    private int height;

    public TextSticker(Context context) {
        this.context = context;
        // Converts the default 32sp to pixels with the display's scaling; at a scale of 2 this
        // gives 64px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        // Builds the layout at once, so getWidth and getHeight hold real values from construction
        // onward.
        resizeText();
    }

    /** Lays the text out again after a change and sizes the sticker to it. */
    public void resizeText() {
        // The typeface and size must be on the paint before measuring, or the widths come from
        // stale settings.
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        float lineWidth = 0;
        // The limit of -1 keeps trailing empty lines, so "a\n" yields "a" and "". Each line is
        // measured on its own to find the widest one.
        for (String line : text.split("\n", -1)) {
            lineWidth = Math.max(lineWidth, textPaint.measureText(line));
        }
        // Rounds up so the widest line fits without wrapping, for example 120.3 becomes 121. The
        // value is at least 1, so empty text still gets a positive layout width.
        int layoutWidth = Math.max(1, (int) Math.ceil(lineWidth));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, layoutWidth)
                .setAlignment(textAlign).setIncludePad(true).build();
        // Example: at textSize 64 with no shadow the padding is 16, so a 121px layout gives a
        // width of 153.
        int padding = getPadding();
        width = layoutWidth + 2 * padding;
        height = layout.getHeight() + 2 * padding;
    }

    private int getPadding() {
        // A quarter of the text size, truncated, plus the shadow radius, so a blurred shadow stays
        // inside the box. For example, 64/4 + 5 = 21.
        return (int) (textSize / 4) + shadowRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) resizeText();
        canvas.save();
        // Maps the sticker's own 0..width by 0..height space onto the canvas. The save and restore
        // around it keep the change local to this sticker.
        canvas.concat(getDrawMatrix());
        if (backgroundType == BackgroundType.COLOR) {
            // backgroundPaint is shared by both background kinds, so a shader left over from a
            // texture draw is cleared here.
            backgroundPaint.setShader(null);
            backgroundPaint.setColor(backgroundColor);
            // Alpha is set after the colour because setColor replaces the alpha with the colour's
            // own.
            backgroundPaint.setAlpha(backgroundAlpha);
            canvas.drawRect(0, 0, width, height, backgroundPaint);
        } else if (backgroundType == BackgroundType.TEXTURE && backgroundTexture != null) {
            // The bitmap repeats in both directions from the sticker's top-left corner across the
            // whole padded box.
            backgroundPaint.setShader(new BitmapShader(backgroundTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            backgroundPaint.setAlpha(backgroundAlpha);
            canvas.drawRect(0, 0, width, height, backgroundPaint);
        }
        textPaint.setColor(textColor);
        // The sticker's alpha replaces the alpha channel of textColor.
        textPaint.setAlpha(getAlpha());
        if (shadowRadius > 0) {
            textPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        } else {
            // Clears any shadow from an earlier draw once the radius drops to 0 or below.
            textPaint.clearShadowLayer();
        }
        // Moves the text inside the padding, so it sits within the background box.
        canvas.translate(getPadding(), getPadding());
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected Sticker newInstance() {
        return new TextSticker(context);
    }

    @Override
    public TextSticker clone() {
        return (TextSticker) super.clone();
    }

    @Override
    public void copyFrom(Sticker other) {
        super.copyFrom(other);
        // Throws ClassCastException unless other is a TextSticker.
        TextSticker source = (TextSticker) other;
        text = source.text;
        textAlign = source.textAlign;
        textColor = source.textColor;
        textSize = source.textSize;
        typeface = source.typeface;
        fontIndex = source.fontIndex;
        fontName = source.fontName;
        shadowColor = source.shadowColor;
        shadowRadius = source.shadowRadius;
        backgroundType = source.backgroundType;
        backgroundColor = source.backgroundColor;
        backgroundAlpha = source.backgroundAlpha;
        // The typeface and bitmap are assigned, so both stickers refer to the same objects.
        backgroundTexture = source.backgroundTexture;
        // The layout itself is not copied, so it is rebuilt from the copied values.
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes an empty string, so resizeText can split and measure it. The layout changes
        // only after resizeText.
        this.text = text == null ? "" : text;
    }

    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Layout.Alignment textAlign) {
        this.textAlign = textAlign;
    }

    /** The alignment by its constant name, as saved designs store it. */
    public void setTextAlign(String textAlign) {
        // Expects an enum constant name such as "ALIGN_CENTER". valueOf throws
        // IllegalArgumentException for an unknown name and NullPointerException for null.
        this.textAlign = Layout.Alignment.valueOf(textAlign);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface) {
        // Null falls back to the default typeface.
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
    }

    /** A typeface from the font list, with its index there. */
    public void setTypeface(Typeface typeface, int fontIndex) {
        setTypeface(typeface);
        this.fontIndex = fontIndex;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName == null ? "" : fontName;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        // The radius also widens the padding, so the sticker grows once resizeText runs.
        this.shadowRadius = shadowRadius;
    }

    public BackgroundType getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(BackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        // Applied with Paint.setAlpha, on the 0 to 255 scale.
        this.backgroundAlpha = backgroundAlpha;
    }

    public Bitmap getBackgroundTexture() {
        return backgroundTexture;
    }

    public void setBackgroundTexture(Bitmap backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }
}
