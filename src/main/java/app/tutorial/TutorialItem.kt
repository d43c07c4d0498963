package app.tutorial

import android.view.View

/** One step of a tutorial: the view it points at, a title and a text; colours are resource ids. */
class TutorialItem private constructor(val view: View, val title: String, val content: String) {
    /**
     * The colour fields hold resource ids, 0 when unset.
     */
    var backgroundColor = 0
    var radius = false
    var overlayColor = 0
    var textColor = 0
    var dim = 0
    var index = 0

    fun setBackgroundColor(colorRes: Int) = apply { backgroundColor = colorRes }
    fun setRadius(round: Boolean) = apply { radius = round }
    fun setOverlayColor(colorRes: Int) = apply { overlayColor = colorRes }
    fun setTextColor(colorRes: Int) = apply { textColor = colorRes }
    fun dimColor(colorRes: Int) = apply { dim = colorRes }
    fun setIndex(i: Int) = apply { index = i }

    companion object {
        /**
         * The constructor is private; create() is the way in, and Java calls it as a static
         * method.
         */
        @JvmStatic
        fun create(view: View, title: String, content: String) = TutorialItem(view, title, content)
    }
}
