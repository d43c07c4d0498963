/*
 * Reads the status bar colour and the light-status-bar flag from the activity's theme, then
 * enables edge-to-edge with both system bars in that colour. When the flag is defined as false
 * both bars are forced to the dark style; otherwise auto lets the system's night mode choose.
 */
package app.billing.ext

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

fun Activity.resolveThemeColor(): Int {
    return TypedValue().run {
        if(theme.resolveAttribute(android.R.attr.statusBarColor, this, true)){
            data
        } else {
            // An unresolved attribute leaves both bars transparent.
            Color.TRANSPARENT
        }
    }
}

// True when the theme defines windowLightStatusBar as false
fun Activity.isLightStatusBar(): Boolean {
    return TypedValue().run {
        theme.resolveAttribute(android.R.attr.windowLightStatusBar, this, true) && data == 0
    }
}

fun ComponentActivity.applyStatusBarStyle() {
    val color = resolveThemeColor()

    if(isLightStatusBar()) {
        enableEdgeToEdge(SystemBarStyle.dark(color), SystemBarStyle.dark(color))
    } else {
        enableEdgeToEdge(SystemBarStyle.auto(color, color), SystemBarStyle.auto(color, color))
    }
}
