/*
 * Unit tests of PosterDesignViewModel, created straight from the application with no activity. One
 * test writes a template folder holding a JSON file, loads it with readFileData and then polls
 * until the layers, the size and the background appear. The other two drive addSticker, undo and
 * redo, and read undoRedoState as a pair of (can undo, can redo).
 */
package com.solvenor.postermaker.activity.design

import android.app.Application
import app.sticker.ImageSticker
import android.graphics.Bitmap
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.model.PosterSize
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The editor's model: a template folder's layers, undo and redo, and the history limit. */
@RunWith(RobolectricTestRunner::class)
class PosterDesignViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Each call makes a new 4x4 bitmap, so every added sticker is a separate object.
     */
    private fun sticker() = ImageSticker(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

    @Test
    fun templateFolderPutsItsLayersAndFixedSizeBack() {
        val folder = File(app.filesDir, "Tpl").apply { mkdirs() }
        // The JSON file carries the folder's own name, Tpl/Tpl.json inside Tpl.
        File(folder, "Tpl.json").writeText(
            """{"layerBackground":{"backgroundType":"COLOR","backgroundColor":-16776961,"backgroundAlpha":255},
            "layers":[{"type":"Text","name":"Text_0","text":"Hello","align":"ALIGN_CENTER","textSize":40,
            "textAlpha":255,"textColor":-16777216,"matrix":[1,0,10,0,1,20,0,0,1]}],
            "info":{"type":"Size","name":"size","width":600,"height":900,"widthWeigth":2,"heightWeigth":3}}"""
        )
        val vm = PosterDesignViewModel(app)
        vm.readFileData(folder)
        val end = System.currentTimeMillis() + 10_000
        // Waits until a layer is listed, a size is posted and the background alpha is non-zero
        // (the template sets 255), or ten seconds pass.
        while ((vm.stickerList.isEmpty() || vm.ratioLive.value == null || vm.currentBackgroundState.alpha == 0)
            && System.currentTimeMillis() < end) {
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }
        assertEquals("Hello", (vm.stickerList.single() as TextSticker).text)
        // ratioLive holds the template's info block as a PosterSize, with the width 600 from the
        // JSON.
        assertEquals(600, (vm.ratioLive.value as PosterSize).width)
        assertEquals(-16776961, vm.currentBackgroundState.color)
    }

    @Test
    fun undoRemovesAnAddedStickerAndRedoBringsItBack() {
        val vm = PosterDesignViewModel(app)
        val s = sticker()
        vm.addSticker(s)
        // After one add, undo is available and redo is not.
        assertEquals(Pair(true, false), vm.undoRedoState.value)
        assertTrue(vm.undo())
        assertTrue(vm.stickerList.isEmpty())
        assertEquals(Pair(false, true), vm.undoRedoState.value)
        assertTrue(vm.redo())
        assertEquals(listOf(s), vm.stickerList)
        // Redo returns false once there is nothing left to redo.
        assertFalse(vm.redo())
    }

    @Test
    fun historyKeepsThirtySteps() {
        val vm = PosterDesignViewModel(app)
        // 31 adds with 30 steps kept: 30 undos succeed, the 31st fails, and 31 - 30 = 1 sticker
        // remains.
        repeat(31) { vm.addSticker(sticker()) }
        repeat(30) { assertTrue(vm.undo()) }
        assertFalse(vm.undo())
        assertEquals(1, vm.stickerList.size)
    }
}
