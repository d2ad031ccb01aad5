/*
 * Holds a result as either Success with data or Error with a throwable and optional data.
 */
package com.dranotix.purchase.internal.util

sealed class Resource<T>(
    val data: T? = null,
    val error: Throwable? = null
) {
    class Success<T>(data: T) : Resource<T>(data = data)
    class Error<T>(throwable: Throwable, data: T? = null) : Resource<T>(data = data, error = throwable)
}
