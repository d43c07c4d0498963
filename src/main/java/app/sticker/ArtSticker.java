package app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.xiaopo.flying.sticker.Sticker;

/** A piece of art: a drawable whose alpha and colour filter the editor sets on the drawable itself. */
public class ArtSticker extends Sticker {
    private final Drawable drawable;
    private boolean usingColorFilter;
    private int colorFilter;
    private boolean usingColorLevel;
    private int colorLevel;

    public ArtSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getDrawMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        drawable.setAlpha(alpha);
    }

    @Override
    protected Sticker newInstance() {
        Drawable.ConstantState state = drawable.getConstantState();
        return new ArtSticker(state != null ? state.newDrawable().mutate() : drawable);
    }

    @Override
    public void copyFrom(Sticker other) {
        super.copyFrom(other);
        ArtSticker art = (ArtSticker) other;
        usingColorFilter = art.usingColorFilter;
        colorFilter = art.colorFilter;
        usingColorLevel = art.usingColorLevel;
        colorLevel = art.colorLevel;
        if (art.drawable != drawable) {
            drawable.setAlpha(art.drawable.getAlpha());
            drawable.setColorFilter(art.drawable.getColorFilter());
        }
    }

    public boolean isUsingColorFilter() {
        return usingColorFilter;
    }

    public void setUsingColorFilter(boolean usingColorFilter) {
        this.usingColorFilter = usingColorFilter;
    }

    public int getColorFilter() {
        return colorFilter;
    }

    public void setColorFilter(int colorFilter) {
        this.colorFilter = colorFilter;
    }

    public boolean isUsingColorLevel() {
        return usingColorLevel;
    }

    public void setUsingColorLevel(boolean usingColorLevel) {
        this.usingColorLevel = usingColorLevel;
    }

    public int getColorLevel() {
        return colorLevel;
    }

    public void setColorLevel(int colorLevel) {
        this.colorLevel = colorLevel;
    }
}
