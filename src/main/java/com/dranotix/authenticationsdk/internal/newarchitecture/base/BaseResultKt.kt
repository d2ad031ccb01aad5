/*
 * Adds extension helpers over BaseResult: two chain a step onto a success and pass every error
 * through unchanged, two inspect a result, and two wrap a value or exception.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.base

/**
 * Extension methods for easier result transformations.
 */

// Transform the returned value if success. If not, act as transparent.
@Suppress("UNUSED")
internal inline fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> {
    // Each error type fixes S to Nothing, so through covariance it already is a BaseResult<R, E>
    // and can be returned as is.
    return when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

// Transform the returned value if success. If not, act as transparent.
@Suppress("UNUSED")
internal inline fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> {
    // onSuccess returns a whole result, so a success may become an error without nesting.
    return when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

@Suppress("UNUSED")
internal fun <S, E> BaseResult<S, E>.isSuccess(): Boolean {
    return when (this) {
        is BaseResult.Success -> true
        else -> false
    }
}

@Suppress("UNUSED")
internal fun <S, E> BaseResult<S, E>.getOrNull(): S? {
    // A Success holding null also gives null, so use isSuccess to tell failure apart.
    return when (this) {
        is BaseResult.Success -> value
        else -> null
    }
}

@Suppress("UNUSED")
internal fun <T> T.toSuccessResult(): BaseResult.Success<T> {
    return BaseResult.Success(this)
}

@Suppress("UNUSED")
internal fun Exception.toGenericError(): BaseResult.GenericError {
    // The message comes from the exception and may be null.
    return BaseResult.GenericError(message, this)
}
