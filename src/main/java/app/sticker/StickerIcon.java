package app.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/** An icon drawn at one corner of the selected sticker; pressing it runs its event. */
public class StickerIcon implements StickerIconEvent {
    /**
     * Corner codes run 0 to 3.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    /**
     * Used both as the radius of the drawn circle and as the touch hit radius, in canvas pixels.
     */
    public static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int corner;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public StickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getCorner() {
        return corner;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean contains(float px, float py) {
        // For an icon at (100,100), a touch at (120,120) is 28.3 away and hits. One at (125,125)
        // is 35.4 away and misses.
        return Math.hypot(px - x, py - y) <= RADIUS;
    }

    public void draw(Canvas canvas, Paint paint) {
        // Black at alpha 160 of 255, about 63% opaque.
        paint.setColor(Color.argb(160, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, RADIUS, paint);
        if (drawable != null) {
            // half is 21, so the drawable fills a 42-pixel square inside the 60-pixel circle.
            int half = (int) (RADIUS * 0.7f);
            drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            drawable.draw(canvas);
        }
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // With no event set, the icon only draws and ignores touches.
        if (iconEvent != null) iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(stickerView, event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(stickerView, event);
    }
}
