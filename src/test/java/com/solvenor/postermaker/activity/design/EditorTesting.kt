package com.solvenor.postermaker.activity.design

import android.content.Intent
import android.os.Looper
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.xiaopo.flying.sticker.widget.PosterContainterView
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the editor tests share: DesignActivity opened as the app starts it, the looper run, background work awaited. */
internal fun openEditor(extras: Intent.() -> Unit): DesignActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), DesignActivity::class.java).apply(extras)
    return Robolectric.buildActivity(DesignActivity::class.java, intent).setup().get().also { idle() }
}

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    assertTrue("timed out", condition())
}

internal fun DesignActivity.stickerView(): StickerView = findViewById<PosterContainterView>(R.id.posterView).stickerView
