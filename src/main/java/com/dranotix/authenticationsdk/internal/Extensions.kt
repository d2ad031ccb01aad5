/*
 * Copies a string-keyed map of mixed values into a Bundle or into an Intent's extras, reads a
 * Bundle back into a map, and looks up the app's display label from the PackageManager.
 */
package com.dranotix.authenticationsdk.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
internal fun Bundle.bundleFromMap(map: Map<String, Any>) {
    map.forEach {
        // Each value is matched against the six listed types, and any other type, such as Float or
        // a List, falls through the when and is silently not stored.
        when (val value = it.value) {
            is Parcelable -> putParcelable(it.key, value)
            is Boolean -> putBoolean(it.key, value)
            is String -> putString(it.key, value)
            is Int -> putInt(it.key, value)
            is Long -> putLong(it.key, value)
            is Double -> putDouble(it.key, value)
        }
    }
}

internal fun Intent.bundleFromMap(map: Map<String, Any>) {
    // mapValues is used only for its side effect, and the map it returns is discarded; Double is
    // not matched here, so Double values are dropped, unlike in the Bundle version.
    map.mapValues {
        when (val value = it.value) {
            is Parcelable -> putExtra(it.key, value)
            is Boolean -> putExtra(it.key, value)
            is String -> putExtra(it.key, value)
            is Long -> putExtra(it.key, value)
            is Int -> putExtra(it.key, value)
        }
    }
}

internal fun Bundle.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    keySet().forEach { key ->
        get(key)?.let { map[key] = it }
    }
    return map
}

internal fun Context.appName(): String {
    val buildVersion = packageManager.getApplicationInfo(
        packageName,
        0,
    )

    return packageManager.getApplicationLabel(buildVersion).toString()
}
