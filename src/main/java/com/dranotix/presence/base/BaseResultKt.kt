/*
 * Helpers that transform and build BaseResult values; transformations touch only Success and pass
 * every failure through unchanged, so chained steps stop at the first failure.
 */
package com.dranotix.presence.base

inline fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> = when (this) {
    is BaseResult.Success -> BaseResult.Success(onSuccess(value))
    is BaseResult.SpecificError -> this
    is BaseResult.GenericError -> this
    is BaseResult.NetworkError -> this
}

/**
 * Unlike mapSuccess, the lambda returns a whole result, so it may itself fail.
 */
inline fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> = when (this) {
    is BaseResult.Success -> onSuccess(value)
    is BaseResult.SpecificError -> this
    is BaseResult.GenericError -> this
    is BaseResult.NetworkError -> this
}

fun <S, E> BaseResult<S, E>.isSuccess(): Boolean = this is BaseResult.Success

fun Exception.toGenericError(): BaseResult.GenericError = BaseResult.GenericError(this.message, this)

fun <T> T.toSuccessResult(): BaseResult.Success<T> = BaseResult.Success(this)
