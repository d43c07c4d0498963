package app.art

import android.app.Activity
import android.content.Context
import app.feedback.StoreIntents
import com.solvenor.postermaker.activity.MainMenuActivity
import com.solvenor.postermaker.activity.main.MainActivity

/** Where the app goes: the home screen of the main-UI variant that Remote Config set, and feedback mail. */
object ActivityRouter {
    /** The value of "thumbnail_main_ui_variant" that selects the older home screen. */
    const val OLDER_UI = 0L

    /**
     * Any stored variant other than OLDER_UI opens MainActivity, unknown values included.
     */
    fun getMainActivity(context: Context): Class<out Activity> =
        if (AppPrefs.getInstance(context).mainUiVariant == OLDER_UI) MainMenuActivity::class.java
        else MainActivity::class.java

    /**
     * Delegates to StoreIntents.shareFeedback.
     */
    fun sendFeedback(activity: Activity) = StoreIntents.shareFeedback(activity)
}
