package app.sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/** What a corner icon does while the finger that pressed it is down, moves and lifts. */
public interface StickerIconEvent {
    /**
     * Each callback gets the view that holds the selected sticker.
     */
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
