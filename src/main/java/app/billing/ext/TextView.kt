/*
 * Extension helpers for TextView: color state lists keyed on one state attribute, compound
 * drawables placed by layout direction, and a Flow of EditText contents that starts with the
 * current text and detaches its watcher when collection stops.
 */
package app.billing.ext

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

internal fun TextView.setTextColorStates(
    attrId: Int,
    colorOn: Int,
    colorOff: Int,
) {
    // The first matching state set wins: with attrId present colorOn is used, and -attrId matches
    // when that state is absent, giving colorOff.
    val states = arrayOf(intArrayOf(attrId), intArrayOf(-attrId))
    val colors = intArrayOf(colorOn, colorOff)
    setTextColor(ColorStateList(states, colors))
}

internal fun TextView.setTextColorResStates(
    attrId: Int,
    @ColorRes colorResOn: Int,
    @ColorRes colorResOff: Int,
) {
    val states = arrayOf(intArrayOf(attrId), intArrayOf(-attrId))
    // Colors are resolved once here, against the view's current context.
    val colors = intArrayOf(
        ContextCompat.getColor(context, colorResOn),
        ContextCompat.getColor(context, colorResOff),
    )
    setTextColor(ColorStateList(states, colors))
}

/**
 * Sets the drawable on the right side in both layout directions.
 */
internal inline fun TextView.setStartDrawableRes(
    drawableRes: Int,
) {
    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    } else {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
    }
}

@Suppress("unused")
internal inline fun TextView.setStartDrawable(drawable: Drawable?) {
    // Absolute setter: RTL puts the drawable on the left and LTR on the right, so it sits on the
    // end side in both directions.
    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}

/**
 * Sets the drawable at start position. */
@Suppress("unused")
internal inline fun TextView.setEndDrawableRes(
    drawableRes: Int,
) {
    // Absolute setter: right in RTL and left in LTR.
    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }
}

/**
 * Sets the drawable at start position. */
@Suppress("unused")
internal inline fun TextView.setEndDrawable(drawable: Drawable?) {
    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}

/**
 * Sets the drawable at top position. */
@Suppress("unused")
internal inline fun TextView.setTopDrawableRes(
    drawableRes: Int,
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableRes, 0, 0)
}

/**
 * Sets the drawable at top position. */
@Suppress("unused")
internal inline fun TextView.setTopDrawable(drawable: Drawable?) {
    // Top is the same in either layout direction, so the absolute setter is enough.
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

internal fun EditText.textChanges(): Flow<CharSequence?> {
    // onStart emits the current text before any change, so every collector receives an initial
    // value. awaitClose keeps the producer open until the collector cancels and then removes the
    // watcher. Each collection registers its own watcher.
    return callbackFlow<CharSequence?> {
        val listener = TextChangesWatcher(this)
        addTextChangedListener(listener)
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text) }
}
