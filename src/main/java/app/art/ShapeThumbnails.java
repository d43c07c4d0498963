/*
 * Renders a square bitmap of the given size in pixels with anti-aliasing. Circle shapes get a
 * circle; every other shape fills the whole square.
 */
package app.art;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvenor.postermaker.model.BGShape;
import com.xiaopo.flying.sticker.PosterBackground;

/** Draws the thumbnail of a background shape: the outline filled with one colour. */
public class ShapeThumbnails {
    public static Bitmap createThumbnail(BGShape bgShape, int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (bgShape.shape == PosterBackground.Shape.CIRCLE) {
            // The centre and radius are half the size, so the circle touches all four edges; size
            // 100 gives centre (50, 50) and radius 50.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else {
            canvas.drawRect(0, 0, size, size, paint);
        }
        return bitmap;
    }
}
