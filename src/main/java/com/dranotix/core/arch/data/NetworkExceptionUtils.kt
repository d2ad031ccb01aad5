/*
 * Wraps a block's outcome in a BaseResult, separating network failures from other exceptions.
 */
@file:JvmName("NetworkExceptionKt")

package com.dranotix.core.arch.data

import com.dranotix.core.arch.domain.result.BaseResult

fun <T, R> T.catchingResult(block: T.() -> R): BaseResult<R, Nothing> {
    // NetworkException must be caught before Exception because it is a subclass; otherwise it
    // would become a GenericError.
    return try {
        BaseResult.Success(block())
    } catch (exception: NetworkException) {
        BaseResult.NetworkError(exception.status, exception.message)
    } catch (exception: Exception) {
        BaseResult.GenericError(exception.message, exception)
    }
}
