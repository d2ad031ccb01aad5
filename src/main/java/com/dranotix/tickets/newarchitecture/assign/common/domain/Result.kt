package com.dranotix.tickets.newarchitecture.assign.common.domain

/** One step of a flow use case: loading, its value, or the error that ended it. */
sealed class Result<out T> {
    object Loading : Result<Nothing>()
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: Throwable) : Result<Nothing>()
}
