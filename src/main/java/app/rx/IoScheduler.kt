package app.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object IoScheduler {
    /**
     * Schedulers.io() grows its thread pool as needed, for blocking work.
     */
    fun get(): Scheduler = Schedulers.io()
}
