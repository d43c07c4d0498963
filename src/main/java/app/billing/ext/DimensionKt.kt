/*
 * Converts a dp count to pixels by display density, truncating: 3 dp at density 1.5 gives 4.
 */
package app.billing.ext

import android.content.res.Resources
import android.util.TypedValue

fun Int.dpToPx(resources: Resources): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics).toInt()
}
