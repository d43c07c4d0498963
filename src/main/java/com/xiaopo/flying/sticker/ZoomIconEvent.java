package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import app.sticker.StickerIconEvent;

/** The scale icon: dragging it scales and turns the selected sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // Each move passes the event on to StickerView, which transforms the current sticker from
        // it.
        stickerView.transformCurrentSticker(event, true, true);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Lifting the finger off the icon ends the edit; a touch down on it needs nothing.
        stickerView.finishEdit();
    }
}
