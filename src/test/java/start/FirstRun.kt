package start

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import app.art.AppPrefs

/**
 * The state a device keeps after its first run: a language chosen (the system keeps the app's
 * language, as it does on a device) and the onboarding seen.
 */
object FirstRun {
    fun markDone(context: Context) {
        // Kept by the system through LocaleManager rather than in app prefs, as on a device;
        // LocaleManager needs API 33 or later.
        context.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags("en")
        AppPrefs.getInstance(context).isOnboardingDone = true
    }
}
