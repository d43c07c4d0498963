package app.tutorial

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows tutorial items one after another over the activity: a dimmed layer with the item's title
 * and text beside its view. A tap on the layer goes to the next item; the tap on the last item
 * removes the layer.
 */
class TutorialBuilder(private val activity: Activity) {
    interface Listener {
        fun onShown()
        fun onDismiss(item: TutorialItem?)
        fun onItemClick(item: TutorialItem?, isClickOverlay: Boolean)
    }

    private val items = ArrayList<TutorialItem>()
    private var cancelable = true
    private var listener: Listener? = null

    fun addItems(vararg list: TutorialItem) = apply { items.addAll(list) }
    fun setCancelable(cancel: Boolean) = apply { cancelable = cancel }
    fun setListener(l: Listener) = apply { listener = l }

    fun show() {
        // With no items, no view is added and no listener method is called.
        if (items.isEmpty()) return
        val root = activity.window.decorView as ViewGroup
        // Alpha 0xB3 is 179 of 255, about 70% black.
        val overlay = FrameLayout(activity).apply { setBackgroundColor(0xB3000000.toInt()) }
        val label = TextView(activity).apply {
            setTextColor(Color.WHITE); setBackgroundColor(0xFF1565C0.toInt()); setPadding(32, 24, 32, 24)
        }
        // -2 is WRAP_CONTENT. The label's place comes from the x and y set in bind().
        overlay.addView(label, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.START))
        var step = 0
        fun bind() {
            val item = items[step]
            label.text = item.title + "\n" + item.content
            val loc = IntArray(2).also { item.view.getLocationInWindow(it) }
            label.x = loc[0].toFloat()
            // The label sits 200 px above the item's top, clamped at 0. An item at y=150 gets its
            // label at y=0.
            label.y = (loc[1] - 200).coerceAtLeast(0).toFloat()
        }
        overlay.setOnClickListener {
            val item = items[step]
            listener?.onItemClick(item, true)
            // Past the last item the overlay is removed, and onDismiss gets that last item.
            if (++step < items.size) bind() else {
                root.removeView(overlay); listener?.onDismiss(item)
            }
        }
        bind()
        // -1 is MATCH_PARENT, so the overlay covers the window and takes every tap.
        root.addView(overlay, ViewGroup.LayoutParams(-1, -1))
        listener?.onShown()
    }
}
