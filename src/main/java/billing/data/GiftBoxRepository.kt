package billing.data

import android.content.Context
import offer.DiscountStore

/** The floating gift box: its Lottie animation (assets) and the discount offer's window (start, end) it lives in. */
object GiftBoxRepository {
    class GiftBox(private val animation: String) {
        fun animationName(): String = animation
    }

    private val giftBox = GiftBox("gift_box.json")

    /** The gift box and the open offer's window, or a null window when no offer runs. */
    @JvmStatic
    fun load(context: Context): Pair<GiftBox?, Pair<Long, Long>?> = giftBox to DiscountStore.loadDiscount(context).second
}
