/*
 * Exception carrying an optional status code, message and cause for network failures.
 */
package com.dranotix.core.arch.data

data class NetworkException(
    val status: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception()
