/*
 * Tell whether a Resource is the Error or the Success subclass.
 */
package com.dranotix.purchase.internal.util

internal fun <T> Resource<T>.isError(): Boolean = this is Resource.Error

internal fun <T> Resource<T>.isSuccess(): Boolean = this is Resource.Success
