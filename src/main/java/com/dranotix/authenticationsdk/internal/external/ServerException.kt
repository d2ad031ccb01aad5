/*
 * Carries an HTTP status code and an optional message as an exception.
 */
package com.dranotix.authenticationsdk.internal.external

import android.annotation.SuppressLint

@SuppressLint("filename")
internal data class ServerException(
    val httpCode: Int,
    override val message: String?
) : Exception()
