package com.solvenor.postermaker.activity.design

import android.util.Log
import com.solvenor.postermaker.model.NationEnum
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PosterDesignViewModel {
    /**
     * Sorts the first enum entry (ordinal 0) first, then the entry whose code matches code, then
     * all others. Ranks are 0, 1 and 2, and ties keep the list's order when the sort is stable.
     */
    class NationComparator(private val code: String) : Comparator<NationEnum> {

        override fun compare(first: NationEnum, second: NationEnum): Int {

            val firstRank = when (first.ordinal) {
                0 -> 0
                else -> {
                    if (first.code == code) 1 else 2
                }
            }
            val secondRank = when (second.ordinal) {
                0 -> 0
                else -> {
                    if (second.code == code) 1 else 2
                }
            }
            return compareValues(firstRank, secondRank)
        }

    }

    class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Errors are only logged, so a failed coroutine does not crash the app.
            Log.e("PosterDesignViewModel", exception.message.toString())
        }
    }
}
