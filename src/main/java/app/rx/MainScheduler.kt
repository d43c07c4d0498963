package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

object MainScheduler {
    /**
     * Work scheduled here runs on the Android main thread, where views may be touched.
     */
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
