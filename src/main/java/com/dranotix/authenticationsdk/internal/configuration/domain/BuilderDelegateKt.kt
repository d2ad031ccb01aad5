/*
 * Returns the app's display label for this context's own package, read through PackageManager.
 */
@file:JvmName("BuilderDelegateKt")

package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context

fun Context.appName(): String {
    return packageManager.getApplicationLabel(
        packageManager.getApplicationInfo(
            packageName,
            0
        )
    ).toString()
}
