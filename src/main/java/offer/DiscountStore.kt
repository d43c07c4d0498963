package offer

import android.content.Context
import android.graphics.Color
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

/**
 * The limited-time offer: its look and its window. The window opens the first time the offer is
 * shown and stays open for [OFFER_MILLIS]; after that the offer is over.
 */
object DiscountStore {
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms. The L makes it a Long, like the timestamps
     * it is added to.
     */
    const val OFFER_MILLIS = 24 * 60 * 60 * 1000L
    private const val PREFS = "discount_offer"
    private const val KEY_START = "start"
    private const val KEY_LAST_SHOWN = "last_shown"

    private val product = DiscountProduct(
        closeButtonBias = 1f,
        contentRatio = "3:4",
        buttonBackground = R.drawable.bg_discount_button,
        timerCellBackground = R.drawable.bg_timer_cell,
        primaryColor = Color.parseColor("#C62828"),
        secondaryColor = Color.parseColor("#212121"),
        firstImage = R.drawable.ic_discount_gift,
        secondImage = R.drawable.ic_discount_gift,
        closeImage = R.drawable.ic_discount_close,
    )

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Records a show; the first one opens the offer window. */
    @JvmStatic
    fun saveLastShownTime(context: Context, time: Long) {
        val prefs = prefs(context)
        val edit = prefs.edit().putLong(KEY_LAST_SHOWN, time)
        // Only the first show sets the start, so later shows never move or stretch the window.
        if (!prefs.contains(KEY_START)) edit.putLong(KEY_START, time)
        edit.apply()
    }

    /** True until the window that the first show opened has ended. */
    @JvmStatic
    fun isOpen(context: Context, now: Long = System.currentTimeMillis()): Boolean {
        val prefs = prefs(context)
        // The offer is open before any show, because no start has been saved yet. After that it
        // closes at start + OFFER_MILLIS exactly: a start of 0 is open until 86,399,999.
        return !prefs.contains(KEY_START) || now < prefs.getLong(KEY_START, 0) + OFFER_MILLIS
    }

    /** The offer and its window (start, end), or a null window when none is open. */
    @JvmStatic
    fun loadDiscount(context: Context): Pair<DiscountProduct?, Pair<Long, Long>?> {
        val prefs = prefs(context)
        // Before the first show and after the window ends, the product comes back with a null
        // window.
        if (!prefs.contains(KEY_START) || !isOpen(context)) return product to null
        val start = prefs.getLong(KEY_START, 0)
        return product to (start to start + OFFER_MILLIS)
    }
}
