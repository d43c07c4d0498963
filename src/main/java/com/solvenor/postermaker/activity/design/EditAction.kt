package com.solvenor.postermaker.activity.design

import com.xiaopo.flying.sticker.c_2
import ya.BackgroundState

/**
 * kind tells sticker and value edits apart; BackgroundChanged always uses -1.
 */
sealed class EditAction(val kind: Int) {

    class BackgroundChanged(
        val oldState: BackgroundState,
        val newState: BackgroundState,
    ) : EditAction(-1)

    class StickerChangeCommand(
        kind: Int,
        val oldSticker: c_2,
        val newSticker: c_2,
    ) :
        EditAction(kind)

    class StickerAdded(kind: Int, val sticker: c_2) :
        EditAction(kind)

    class StickerRemoved(kind: Int, val sticker: c_2) :
        EditAction(kind)

    class ValueChanged(kind: Int, val value: Int) : EditAction(kind)
}
