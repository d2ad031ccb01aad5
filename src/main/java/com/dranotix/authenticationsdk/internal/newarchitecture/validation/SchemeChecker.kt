/*
 * Checks whether any installed activity can handle a VIEW intent for a scheme's login URI.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.validation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

internal fun Context.hasActivityForScheme(scheme: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://login"))
    return packageManager
        .queryIntentActivities(intent, PackageManager.MATCH_ALL)
        .isNotEmpty()
}
