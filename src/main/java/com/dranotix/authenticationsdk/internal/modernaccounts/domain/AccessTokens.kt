/*
 * Holds one access token per backend, each defaulting to empty.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

internal data class AccessTokens(val archticsAccessToken: String = "", val hostAccessToken: String = "", val mfxAccessToken: String = "" )
