package app.sticker;

import com.xiaopo.flying.sticker.Sticker;

/**
 * The colour settings the editor keeps for an art or image layer: a tint (colour filter) or a
 * colour level, each with its on/off flag. The subclass decides how they are drawn.
 */
public abstract class TintableSticker extends Sticker {
    /**
     * Both flags may be on at once; the subclass's draw decides which wins.
     */
    private boolean usingColorFilter;
    private int colorFilter;
    private boolean usingColorLevel;
    private int colorLevel;

    @Override
    public void copyFrom(Sticker other) {
        super.copyFrom(other);
        // The cast requires other to be a TintableSticker; any other Sticker throws
        // ClassCastException.
        TintableSticker tinted = (TintableSticker) other;
        usingColorFilter = tinted.usingColorFilter;
        colorFilter = tinted.colorFilter;
        usingColorLevel = tinted.usingColorLevel;
        colorLevel = tinted.colorLevel;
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
