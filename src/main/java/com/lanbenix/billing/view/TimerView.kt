/*
 * Lays out three digit cells in one centred row, with a colon view between each pair;
 * setCellBackground and setColors only restyle those views. start launches a coroutine in the
 * caller's scope that repaints the cells through show until the time is up, so that scope must run
 * on the main thread. Each start cancels the previous job, so only one loop writes the cells.
 */
package com.lanbenix.billing.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The offer countdown: hours, minutes and seconds in three cells, ticking once a second. */
class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val cells = List(3) { TextView(context).apply { gravity = Gravity.CENTER; setPadding(16, 8, 16, 8) } }
    private val separators = List(2) { TextView(context).apply { text = ":" } }
    private var job: Job? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(cells[0]); addView(separators[0]); addView(cells[1]); addView(separators[1]); addView(cells[2])
        show(0)
    }

    fun setCellBackground(@DrawableRes background: Int) = cells.forEach { it.setBackgroundResource(background) }

    fun setColors(@ColorInt primary: Int, @ColorInt secondary: Int) {
        cells.forEach { it.setTextColor(primary) }
        separators.forEach { it.setTextColor(secondary) }
    }

    /** Counts [remainingMillis] down in [scope]; [onTick] after each second, [onFinish] at zero. */
    fun start(remainingMillis: Long, scope: CoroutineScope, onFinish: () -> Unit, onTick: () -> Unit) {
        job?.cancel()
        // Time left is recomputed from this fixed end after each wait, so late wake-ups do not add
        // up: 2500 ms shows 3, waits 1000, shows 2, waits 1000, shows 1, waits 500, then finishes.
        // Zero or negative input skips the loop and finishes at once.
        val end = System.currentTimeMillis() + remainingMillis
        job = scope.launch {
            var left = remainingMillis
            while (left > 0) {
                show(left)
                delay(minOf(1000L, left))
                left = end - System.currentTimeMillis()
                onTick()
            }
            show(0)
            onFinish()
        }
    }

    private fun show(millis: Long) {
        // Rounds up to whole seconds, so 1 ms still reads 00:00:01, and 3725000 ms gives 3725 s,
        // shown as 01:02:05.
        val seconds = (millis + 999) / 1000
        cells[0].text = "%02d".format(seconds / 3600)
        cells[1].text = "%02d".format(seconds / 60 % 60)
        cells[2].text = "%02d".format(seconds % 60)
    }
}
