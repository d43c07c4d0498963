/*
 * Builds a rectangular, fully opaque two-color GradientDrawable from color strings, using the
 * drawable's default top-to-bottom orientation.
 */
package com.solvenor.postermaker.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class Gradient(val type: Int, val startColor: String, val endColor: String) {

    fun getGradientDrawable(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setShape(GradientDrawable.RECTANGLE)
        gradientDrawable.alpha = 255
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "#12".
        gradientDrawable.colors = intArrayOf(
            Color.parseColor(startColor),
            Color.parseColor(endColor),
        )
        return gradientDrawable
    }
}
