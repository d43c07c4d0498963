package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.xiaopo.flying.sticker.Sticker;

/** A picked photo; its tint (SRC_ATOP) or colour level (MULTIPLY) is applied when it is drawn. */
public class ImageSticker extends TintableSticker {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ImageSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAlpha(getAlpha());
        // A tint wins over a colour level when both flags are on. SRC_ATOP recolours painted
        // pixels and keeps their alpha, while MULTIPLY scales by the level colour. A new filter is
        // built every draw.
        paint.setColorFilter(isUsingColorFilter() ? new PorterDuffColorFilter(getColorFilter(), PorterDuff.Mode.SRC_ATOP)
                : isUsingColorLevel() ? new PorterDuffColorFilter(getColorLevel(), PorterDuff.Mode.MULTIPLY) : null);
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
        // The copy shares this bitmap; only the settings moved by copyFrom differ.
        return new ImageSticker(bitmap);
    }
}
