package com.dranotix.tickets.util

/**
 * Holds either an error or a data value. Both fold and wrap check which subclass this is and call
 * exactly one of their two callbacks; wrap returns an untyped result.
 */
sealed class Either<out E, out D> {

    class Error<out E>(val e: E) : Either<E, Nothing>()

    class Data<out D>(val d: D) : Either<Nothing, D>()

    fun <R> fold(onError: (E) -> R, onData: (D) -> R) = when (this) {
        is Error -> onError(e)
        is Data -> onData(d)
    }

    fun isData(): Boolean = this is Data

    fun isError(): Boolean = this is Error

    fun wrap(fnE: (E) -> Any?, fnD: (D) -> Any?): Any? {
        return when (this) {
            is Error -> fnE(this.e)
            is Data -> fnD(this.d)
        }
    }
}
