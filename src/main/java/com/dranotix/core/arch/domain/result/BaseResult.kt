/*
 * Models an outcome as a success value, a typed error, or an untyped generic or network failure.
 */
package com.dranotix.core.arch.domain.result

sealed interface BaseResult<out S, out E> {
    data class Success<out S>(val value: S) : BaseResult<S, Nothing>
    data class SpecificError<out E>(val error: E) : BaseResult<Nothing, E>
    /**
     * Nothing in both type slots lets one instance stand in for any BaseResult<S, E>.
     */
    data class GenericError(val message: String? = null, val exception: Exception? = null) :
        BaseResult<Nothing, Nothing>

    data class NetworkError(val status: Int? = null, val message: String? = null) :
        BaseResult<Nothing, Nothing>
}
