/*
 * Entries of the undo history. For sticker actions, kind holds the index in the sticker list, and
 * ValueChanged keeps the swap partner in value. BackgroundChanged always uses -1 and carries the
 * full old and new states.
 */
package com.solvenor.postermaker.activity.design

import com.xiaopo.flying.sticker.Sticker
import app.design.BackgroundState

sealed class EditAction(val kind: Int) {

    class BackgroundChanged(
        val oldState: BackgroundState,
        val newState: BackgroundState,
    ) : EditAction(-1)

    class StickerChangeCommand(
        kind: Int,
        val oldSticker: Sticker,
        val newSticker: Sticker,
    ) :
        EditAction(kind)

    class StickerAdded(kind: Int, val sticker: Sticker) :
        EditAction(kind)

    class StickerRemoved(kind: Int, val sticker: Sticker) :
        EditAction(kind)

    class ValueChanged(kind: Int, val value: Int) : EditAction(kind)
}
