package app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.xiaopo.flying.sticker.Sticker;

/** A piece of art: a drawable whose alpha and colour filter the editor sets on the drawable itself. */
public class ArtSticker extends TintableSticker {
    private final Drawable drawable;

    public ArtSticker(Drawable drawable) {
        this.drawable = drawable;
        // The size comes from the drawable's intrinsic size. It is -1 for drawables that have
        // none, such as a plain colour.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getDrawMatrix());
        // The draw matrix maps 0,0 to width,height in sticker space onto the canvas.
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
        // Alpha lives on the drawable, so a value set straight on it is what getAlpha reports.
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
        // mutate() gives the copy its own state, so its alpha and filter leave the original
        // unchanged. With no constant state, the copy shares the same drawable.
        return new ArtSticker(state != null ? state.newDrawable().mutate() : drawable);
    }

    @Override
    public void copyFrom(Sticker other) {
        super.copyFrom(other);
        ArtSticker art = (ArtSticker) other;
        // Skipped when both share one drawable, which already carries the settings.
        if (art.drawable != drawable) {
            drawable.setAlpha(art.drawable.getAlpha());
            drawable.setColorFilter(art.drawable.getColorFilter());
        }
    }
}
