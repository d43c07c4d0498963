package start

import android.content.Context
import app.art.AppPrefs
import model.Language
import util.LanguageUtils

/** The state a device keeps after its first run: a language chosen and the onboarding seen. */
object FirstRun {
    fun markDone(context: Context) {
        LanguageUtils.setLanguage(Language("English", "en"))
        AppPrefs.getInstance(context).isOnboardingDone = true
    }
}
