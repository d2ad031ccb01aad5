/*
 * Reads a typed Parcelable from a Bundle: a class-checked lookup on Android 13 and later,
 * otherwise a safe cast.
 */
package com.dranotix.purchase.internal.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelable(key, T::class.java)
    }
    @Suppress("DEPRECATION")
    return getParcelable(key) as? T
}
