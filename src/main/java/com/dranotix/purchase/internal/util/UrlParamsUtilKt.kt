package com.dranotix.purchase.internal.util

import android.net.Uri

/** SDK-internal query params that are excluded from the persistable query params by default. */
internal val SDK_RESERVED_PARAMS = setOf(
    "f_appviewglobal",
    "f_appviewglobal_applicationname",
    "mobileApplicationName",
    "f_checkoutSdk",
    "language",
    "f_app",
    "f_appview",
    "f_display_landing_popup",
    "f_appview_version",
    "f_appbanner",
    "client_platform"
)

/**
 * Extracts non-reserved query parameters from the receiver [Uri] and returns a new
 * [Map] containing only those entries whose key is NOT in [reservedParams] and whose value is not empty.
 *
 * The input [reservedParams] parameter allows exclusion keys to be chosen by the caller.
 */
internal fun Uri?.extractPersistableQueryParams(
    reservedParams: Set<String> = SDK_RESERVED_PARAMS
): Map<String, String> {
    val keys = this?.queryParameterNames
    // A null receiver or a URI with no query yields an empty map.
    if (keys.isNullOrEmpty()) return emptyMap()

    return keys
        .filter { key -> key !in reservedParams }
        .associateWith { key -> this?.getQueryParameter(key).orEmpty() }
        .filterValues { it.isNotEmpty() }
}

/**
 * Appends [params] as query parameters to the receiver URL string.
 * Keys already present in the receiver URL take precedence over [params] values.
 * A null or empty receiver yields an empty string.
 */
internal fun String?.appendQueryParams(params: Map<String, String>): String {
    if (isNullOrEmpty()) return ""
    if (params.isEmpty()) return this

    val origin = Uri.parse(this)
    val existingKeys = origin.queryParameterNames ?: emptySet()
    val updated = origin.buildUpon()
    // Keys already in the URL are skipped, so "x?a=1" with {a=2, b=3} becomes "x?a=1&b=3".
    for ((key, value) in params.filterKeys { it !in existingKeys }) {
        updated.appendQueryParameter(key, value)
    }
    return updated.build().toString()
}
