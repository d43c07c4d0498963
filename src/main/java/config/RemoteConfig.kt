package config

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote Config switches read when a screen needs them (defaults: R.xml.remote_config_defaults, set by the splash). */
object RemoteConfig {
    const val KEY_GIFT_BOX = "show_gift_box"

    fun isGiftBoxEnabled(context: Context): Boolean {
        // Sets up the default Firebase app if none exists yet, so getInstance does not fail when
        // called early.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_GIFT_BOX)
    }
}
