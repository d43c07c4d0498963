package offer

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** How the limited-time offer dialog looks: bias and ratio of its parts, colours and pictures (Glide models). */
data class DiscountProduct(
    val closeButtonBias: Float,
    val contentRatio: String,
    @DrawableRes val buttonBackground: Int,
    @DrawableRes val timerCellBackground: Int,
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    val firstImage: Any,
    val secondImage: Any,
    val closeImage: Any,
)
