/*
 * Extension helpers that read, transform and chain BaseResult values; only Success carries data
 * forward, while each error case is handed back unchanged, so a chain stops at its first failure.
 */
@file:JvmName("BaseResultKt")

package com.dranotix.core.arch.domain.result

fun <S, E> BaseResult<S, E>.getOrNull(): S? {
    return when (this) {
        is BaseResult.Success -> value
        else -> null
    }
}

fun <S, E> BaseResult<S, E>.isSuccess(): Boolean {
    return this is BaseResult.Success<S>
}

/**
 * Error cases return the same instance, which widens to BaseResult<R, E> because their unused type
 * parameters are Nothing.
 */
inline fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.GenericError -> this
        is BaseResult.SpecificError -> this
        is BaseResult.NetworkError -> this
    }
}

/**
 * Unlike mapSuccess, the lambda returns a whole result, so it can itself produce an error.
 */
inline fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> {
    return when (this) {
        is BaseResult.NetworkError -> this
        is BaseResult.GenericError -> this
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
    }
}

inline fun <S, E> BaseResult<S, E>.onSuccess(action: (S) -> Unit): BaseResult<S, E> {
    if (this is BaseResult.Success) action(value)
    return this
}

fun <T> T.toSuccessResult() = BaseResult.Success(this)
/**
 * Keeps the exception's message, which may be null, alongside the exception itself.
 */
fun Exception.toGenericError() = BaseResult.GenericError(message, this)
