/*
 * Keeps a bounded undo and redo list of EditActions, with the newest at index 0. cursor counts how
 * many entries at the front are undone: undo returns actions[cursor] and moves the cursor up, redo
 * moves it down and returns the entry there, and push drops the undone front entries before
 * adding. canUndoRedo publishes (undo, redo) after each change.
 */
package com.solvenor.postermaker.activity.design

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class StepManager(private val maxSize: Int) {
    private var cursor: Int = -1
    private val actions: ArrayList<EditAction> = ArrayList()
    private val canUndoRedoState: MutableLiveData<Pair<Boolean, Boolean>> =
        MutableLiveData(Pair(false, false))

    val canUndoRedo: LiveData<Pair<Boolean, Boolean>> = canUndoRedoState

    fun push(action: EditAction) {
        try {
            // drop the actions in front of the cursor, then put the new action first
            for (i in 0 until cursor) {
                if (actions.isNotEmpty()) {
                    actions.removeAt(0)
                }
            }
            cursor = 0
            actions.add(0, action)
            // Trims once the list passes maxSize, so it holds at most maxSize actions.
            if (actions.size > maxSize) {
                // The oldest entry, at the tail, is the one removed.
                actions.removeAt(actions.lastIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            notifyState()
        }
    }

    fun canRedo(): Boolean {
        // Redo is possible while at least one entry at the front is undone.
        return cursor > 0
    }

    fun canUndo(): Boolean {
        return cursor < actions.size
    }

    fun notifyState() {
        // The pair is (undo, redo).
        canUndoRedoState.value = Pair(canUndo(), canRedo())
    }

    fun releaseAll() {
        // Releases only stickers that are not in the live list: those whose add was undone (index
        // below cursor) and those whose removal still holds (index at or above cursor). It also
        // releases both clones of every change command and ignores errors in any entry.
        actions.forEach {
            try {
                when (it) {
                    is EditAction.StickerAdded -> {
                        val index = actions.indexOf(it)
                        if (index != -1 && index < cursor) {
                            it.sticker.release()
                        }
                    }
                    is EditAction.StickerRemoved -> {
                        val index = actions.indexOf(it)
                        if (index != -1 && index >= cursor) {
                            it.sticker.release()
                        }

                    }
                    is EditAction.StickerChangeCommand -> {
                        it.oldSticker.release()
                        it.newSticker.release()
                    }
                    else -> {

                    }
                }
            } catch (e: Throwable) {

            }
        }
    }

    fun applyOpacity(opacity: Float) {
        // Calls scale on the same stickers that releaseAll would release, so copies kept in
        // history stay in step with the scaled live list.
        actions.forEach {
            when (it) {
                is EditAction.StickerAdded -> {
                    val index = actions.indexOf(it)
                    if (index != -1 && index < cursor) {
                        it.sticker.scale(opacity)
                    }
                }
                is EditAction.StickerRemoved -> {
                    val index = actions.indexOf(it)
                    if (index != -1 && index >= cursor) {
                        it.sticker.scale(opacity)
                    }

                }
                is EditAction.StickerChangeCommand -> {
                    it.oldSticker.scale(opacity)
                    it.newSticker.scale(opacity)
                }
                else -> {

                }
            }
        }
    }

    fun redo(): EditAction? {
        // A cursor of 0 means nothing is undone, so there is nothing to redo.
        return if (cursor == 0) {
            null
        } else {
            // redo moves cursor back toward the front: the action at the new cursor is returned to
            // be applied again.
            cursor -= 1
            notifyState()
            actions.getOrNull(cursor)
        }
    }

    fun isHistoryEmpty(): Boolean {
        return actions.isEmpty()
    }

    fun undo(): EditAction? {
        // undo takes the newest action not yet undone and moves cursor toward the tail.
        if (cursor >= actions.size) {
            return null
        } else {
            val action = actions.getOrNull(cursor)
            cursor += 1
            notifyState()
            return action
        }
    }
}
