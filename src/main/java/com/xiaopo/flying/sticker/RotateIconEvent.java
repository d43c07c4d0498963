package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import app.sticker.StickerIconEvent;

/** The rotate icon: dragging it turns the selected sticker about its centre. */
public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // Turns only, with no scaling: the angle runs from the sticker's centre to the finger,
        // less the angle at touch-down.
        stickerView.transformCurrentSticker(event, false, true);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.finishEdit();
    }
}
