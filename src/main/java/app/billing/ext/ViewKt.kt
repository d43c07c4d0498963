package app.billing.ext

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Moves a view inside its ConstraintLayout parent along the horizontal axis (0 start, 1 end). */
fun View.setHorizontalBias(bias: Float) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let { it.horizontalBias = bias; layoutParams = it }
}

/** Gives a view inside a ConstraintLayout a width:height ratio such as "3:4". */
fun View.setAspectRatio(ratio: String) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let { it.dimensionRatio = ratio; layoutParams = it }
}

/** The milliseconds from now until this time, never negative. */
fun Long.remainingMillis(): Long = maxOf(0L, this - System.currentTimeMillis())
