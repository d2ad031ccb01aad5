/*
 * Immutable value holding three optional token strings and a required doNotSell flag.
 */
package com.dranotix.authenticationsdk.internal.external

data class TMAuthToken(
    val accessToken: String?,
    val idToken: String?,
    val hmacUserId: String?,
    val doNotSell: Boolean
)
