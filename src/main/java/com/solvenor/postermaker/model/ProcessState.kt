package com.solvenor.postermaker.model

/**
 * The parameterless states carry only a null Nothing field, so as data classes every instance of
 * each is equal to the others. Success is a plain class, so each publish reaches a StateFlow's
 * collectors even when the data is unchanged (a refresh after a permission result).
 */
sealed class ProcessState<out T> {
    data class Default(val nothing: Nothing? = null) : ProcessState<Nothing>()
    class Success<T>(val data: T?) : ProcessState<T>()
    data class Update<T>(val data: T?) : ProcessState<T>()
    data class Processing(val nothing: Nothing? = null) : ProcessState<Nothing>()
    data class Error(val nothing: Nothing? = null) : ProcessState<Nothing>()
}
