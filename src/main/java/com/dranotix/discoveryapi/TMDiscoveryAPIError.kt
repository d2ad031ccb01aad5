package com.dranotix.discoveryapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One error of a failed Discovery API call (the body is {"errors": [{"code", "detail", "status"}]}).
 */
@Parcelize
data class TMDiscoveryAPIError(
    val code: String? = null,
    val detail: String? = null,
    val status: String? = null
) : Parcelable

/**
 * The error body of a failed Discovery API call, read with Gson.
 */
data class TMDiscoveryAPIErrors(
    val errors: List<TMDiscoveryAPIError> = emptyList()
)
