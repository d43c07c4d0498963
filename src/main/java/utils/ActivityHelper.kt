package utils

import android.app.Activity
import androidx.core.view.WindowCompat

/** Window set-up a full-screen start screen needs before its content is set. */
object ActivityHelper {
    /** Lets the screen draw behind the system bars. */
    @JvmStatic
    fun prepare(activity: Activity) {
        // From here on, the content must apply the system-bar insets itself.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
