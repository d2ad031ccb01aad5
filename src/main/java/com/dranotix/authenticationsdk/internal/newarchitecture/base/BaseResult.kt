package com.dranotix.authenticationsdk.internal.newarchitecture.base

/**
 * Base result class that encapsulates the outcome of an operation: either a success value,
 * a specific error, a generic error or a network error. It can be used to represent the result
 * of a data fetching operation, such as fetching data from a network API or loading from a database.
 *
 * 'out' is an example of declaration-site variance annotation, it indicates 'covariance', that is,
 * an annotated type can be substituted for its supertype over the class.
 */
@Suppress("UNUSED")
internal sealed interface BaseResult<out S, out E> {
    /**
     * Failure cases fix unused type parameters to Nothing, so through covariance they fit any
     * BaseResult<S, E> without casts.
     */
    data class Success<S>(val value: S) : BaseResult<S, Nothing>
    data class SpecificError<E>(val error: E) : BaseResult<Nothing, E>
    /**
     * Both fields optional, so a failure may carry a message, an exception, both or neither.
     */
    data class GenericError(val message: String? = null, val exception: Exception? = null) : BaseResult<Nothing, Nothing>
    data class NetworkError(val status: Int? = null, val error: String? = null, val message: String? = null) : BaseResult<Nothing, Nothing>
}
