/*
 * Classifies URLs by case-sensitive substring checks on host and path. The android.net.Uri
 * overload decodes first, so a percent-encoded terms path still matches.
 */
package com.dranotix.purchase.internal.extension

import android.net.Uri
import java.net.URI

fun URI.isEventUrl(): Boolean {
    // Both parts must be non-null, and the matches are plain substrings, so any host containing
    // the word qualifies.
    return authority != null && path != null &&
            authority.contains("ticketmaster", ignoreCase = false) &&
            path.contains("event", ignoreCase = false)
}

fun URI.isTermsConditionsUrl(): Boolean {
    return path != null &&
            path.contains("/checkout/terms-and-conditions", ignoreCase = false)
}

fun Uri?.isTermsConditionsUrl(): Boolean {
    this?.let { uri ->
        Uri.decode(uri.toString()).apply {
            return@isTermsConditionsUrl contains("/checkout/terms-and-conditions")
        }
    }
    return false
}
