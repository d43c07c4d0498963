package utils

import android.widget.TextView

/** Puts a text into a view. */
object TextViewHelper {
    @JvmStatic
    fun applyText(textView: TextView, text: String) {
        // Like any view change, this belongs on the main thread.
        textView.text = text
    }
}
