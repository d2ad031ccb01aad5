/*
 * Returns a rebuilt Uri with the whole query string dropped.
 */
package com.dranotix.prepurchase.internal.extensions

import android.net.Uri

fun Uri.clearAllQueryParameters(): Uri {
    return this.buildUpon().clearQuery().build()
}
