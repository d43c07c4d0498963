/*
 * A single Robolectric test that the gift box view removes itself from its parent when the
 * discount offer ends, driven by the paused main looper's clock.
 */
package billing.giftbox

import android.os.Looper
import android.widget.FrameLayout
import offer.DiscountStore
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GiftBoxFloatingViewTest {
    /** The gift box removes itself when the discount offer's window ends. */
    @Test
    fun hidesAtTheOffersEnd() {
        val app = RuntimeEnvironment.getApplication()
        // The offer's last-shown time is set so that one hour, 3,600,000 ms, of the offer remains.
        DiscountStore.saveLastShownTime(app, System.currentTimeMillis() - DiscountStore.OFFER_MILLIS + 3_600_000)
        val parent = FrameLayout(app)
        val box = GiftBoxFloatingView(app, parent, 200, GiftBoxFloatingView.Edge.END) {}
        parent.addView(box)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        assertSame(parent, box.parent)
        // After 61 minutes in all, that hour has passed, so the view has left its parent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        assertNull(box.parent)
    }
}
