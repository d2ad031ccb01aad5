/*
 * Wraps a result as Success with data, or Error with a throwable and optional data; the extensions
 * test which case holds.
 */
package com.dranotix.discoveryapi.usecase

sealed class Resource<out T>(val data : T? = null, val error : Throwable? = null) {
    class Error<out T>(throwable: Throwable, data: T? = null) : Resource<T>(data, throwable)
    class Success<out T>(data: T) : Resource<T>(data)
}

fun <T> Resource<T>.isError(): Boolean = this is Resource.Error
fun <T> Resource<T>.isSuccess(): Boolean = this is Resource.Success
