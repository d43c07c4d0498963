/*
 * Loads the ratio presets through RatioDesignViewModel and expects 17 groups. Each preset's
 * description, read as two integers split at 'x' or ':', must equal its widthWeigth and
 * heightWeigth. No two A4 presets may share the same pair of weights.
 */
package ratio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RatioPresetsTest {
    /** Every preset tile's text names the same size its weights give the editor. */
    @Test
    fun eachTileLabelAgreesWithItsWeights() {
        val viewModel = RatioDesignViewModel(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 5000
        // This loop never idles the main looper, so only work done on other threads can fill
        // groups within the 5 seconds of real time.
        while (viewModel.groups.value.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val groups = viewModel.groups.value
        assertEquals(17, groups.size)
        for (ratio in groups.flatMap { it.listRatio }) {
            // A description such as "1280x720" gives 1280 and 720. Fewer than two parts fails the
            // destructuring, and a non-numeric part makes toInt throw NumberFormatException.
            val (w, h) = ratio.description.split('x', ':').map { it.toInt() }
            assertEquals(ratio.description, w, ratio.widthWeigth)
            assertEquals(ratio.description, h, ratio.heightWeigth)
        }
        val sizes = groups.flatMap { it.listRatio }.filter { it.label.startsWith("A4") }.map { it.widthWeigth to it.heightWeigth }
        // toSet collapses equal pairs, so the sizes match only when every A4 pair is distinct.
        assertTrue("each A4 resolution has its own size", sizes.toSet().size == sizes.size)
    }
}
