/*
 * Models an outcome as a success value, a caller-typed error, a network failure with optional
 * status details, or a generic failure.
 */
package com.dranotix.tickets.newarchitecture

sealed interface BaseResult<out S, out E> {
    data class Success<out S>(val value: S) : BaseResult<S, Nothing>
    data class SpecificError<out E>(val error: E): BaseResult<Nothing, E>
    data class NetworkError(val status: Int? = null, val error: String? = null, val message: String? = null): BaseResult<Nothing, Nothing>
    data class GenericError(val message: String? = null, val exception: Exception? = null): BaseResult<Nothing, Nothing>
}
