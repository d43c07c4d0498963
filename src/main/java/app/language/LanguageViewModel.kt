/*
 * Holds the state of a language screen with a loading phase as LiveData. On creation it loads the
 * languages and publishes them; for non-premium users it sets loading and starts a 3000 ms
 * countdown. Each tick raises progress and shows the next language's name, cycling the list once
 * across the countdown; finishing clears loading. For premium users loading is cleared at once,
 * and a premium check on every tick forces progress to 100 and loading to false.
 */
package app.language

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ads.AdConsentHelper
import kotlin.jvm.internal.Ref
import model.Language
import util.LanguageUtils

class LanguageViewModel(application: Application) : AndroidViewModel(application) {
    var selectedIndex = MutableLiveData<Int>(-1)
    val languages = MutableLiveData<List<Language>>()
    val languageName = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>(false)

    private inner class ProgressCountDownTimer(
        millisInFuture: Long, private val list: List<Language>,
        private val index: Ref.IntRef
    ) :
        CountDownTimer(3000, millisInFuture) {

        // Here millisInFuture is the time left: with 500 ms left progress is 100 - 16 = 84.
        override fun onTick(millisInFuture: Long) {
            // Returns without cancelling the timer, so ticks and onFinish keep running.
            if (AdConsentHelper.isPremium(getApplication())) {
                progress.value = 100
                loading.value = false
                return
            }
            progress.value = 100 - (((millisInFuture * 1.0f / 3000) * 100).toInt())

            // getOrNull skips the name once the counter passes the end of the list.
            list.getOrNull(index.element)?.let {
                languageName.value = it.getName()
            }
            index.element += 1
        }

        override fun onFinish() {
            loading.value = false
        }

    }

    init {
        val list = LanguageUtils.getLanguages(application)
        languages.value = list
        if (!AdConsentHelper.isPremium(getApplication())) {
            loading.value = true
            startProgressTimer(list)
        } else {
            loading.value = false
        }
    }

    fun startProgressTimer(list: List<Language>) {
        // Six languages give a 500 ms interval, so about one name per tick across the 3000 ms; an
        // empty list keeps a 3000 ms interval.
        var time = 3000L
        if (list.isNotEmpty()) {
            time /= list.size
        }
        // A mutable holder lets every tick advance one shared counter.
        val i = Ref.IntRef()
        i.element = 0
        ProgressCountDownTimer(time, list, i).start()
    }

}
