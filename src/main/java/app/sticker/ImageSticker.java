package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.xiaopo.flying.sticker.Sticker;

/** A picked photo; its tint (SRC_ATOP) or colour level (MULTIPLY) is applied when it is drawn. */
public class ImageSticker extends Sticker {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private boolean usingColorFilter;
    private int colorFilter;
    private boolean usingColorLevel;
    private int colorLevel;

    public ImageSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAlpha(getAlpha());
        paint.setColorFilter(usingColorFilter ? new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP)
                : usingColorLevel ? new PorterDuffColorFilter(colorLevel, PorterDuff.Mode.MULTIPLY) : null);
        canvas.save();
        canvas.concat(getDrawMatrix());
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected Sticker newInstance() {
        return new ImageSticker(bitmap);
    }

    @Override
    public void copyFrom(Sticker other) {
        super.copyFrom(other);
        ImageSticker image = (ImageSticker) other;
        usingColorFilter = image.usingColorFilter;
        colorFilter = image.colorFilter;
        usingColorLevel = image.usingColorLevel;
        colorLevel = image.colorLevel;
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
