/*
 * Result type with one success case and three failures: a caller-typed error, a generic
 * message-or-exception error, and a network error with optional status.
 */
package com.dranotix.presence.base

sealed interface BaseResult<out S, out E> {
    data class Success<S>(val value: S) : BaseResult<S, Nothing>
    data class SpecificError<E>(val error: E) : BaseResult<Nothing, E>
    data class GenericError(val message: String? = null, val exception: Exception? = null) :
        BaseResult<Nothing, Nothing>

    data class NetworkError(val status: Int? = null, val error: String? = null, val message: String? = null) :
        BaseResult<Nothing, Nothing>
}
