/*
 * Chains and builds BaseResult values; only Success is transformed, and every error variant passes
 * through unchanged.
 */
@file:JvmName("BaseResultKt")

package com.dranotix.tickets.newarchitecture

/**
 * Error variants can be returned as they are because their Nothing success type fits BaseResult<R,
 * E>; for example, Success(2) with { it * 3 } gives Success(6).
 */
inline fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

/**
 * Unlike mapSuccess, the lambda returns a whole result, so a chained step may itself fail.
 */
inline fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

fun <S, E> BaseResult<S, E>.isSuccess(): Boolean = (this is BaseResult.Success)

fun <T> T.toSuccessResult(): BaseResult.Success<T> = BaseResult.Success(this)
fun Exception.toGenericError(): BaseResult.GenericError = BaseResult.GenericError(this.message, this)
