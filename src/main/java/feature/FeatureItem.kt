package feature

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One row of the Buy Pro comparison list; 0 leaves the icon or text out, [inFree] marks what free users have too. */
data class FeatureItem(@DrawableRes val icon: Int, @StringRes val text: Int, val inFree: Boolean)
