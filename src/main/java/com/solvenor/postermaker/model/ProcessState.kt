package com.solvenor.postermaker.model

/**
 * The parameterless states carry only a null Nothing field, so as data classes every instance of
 * each is equal to the others.
 */
sealed class ProcessState<out T> {
    data class Default(val nothing: Nothing? = null) : ProcessState<Nothing>()
    data class Success<T>(val data: T?) : ProcessState<T>()
    data class Update<T>(val data: T?) : ProcessState<T>()
    data class Processing(val nothing: Nothing? = null) : ProcessState<Nothing>()
    data class Error(val nothing: Nothing? = null) : ProcessState<Nothing>()
}
