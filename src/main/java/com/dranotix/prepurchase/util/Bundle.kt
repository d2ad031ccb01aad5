package com.dranotix.prepurchase.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Extension function to retrieve a parcelable object from a Bundle.
 * This is supposed to retrieve the bundle data in a safer and more type-safe manner.
 *
 * @param key The key associated with the parcelable data.
 * @return The retrieved parcelable object or null if it cannot be retrieved.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    // Check if the SDK version is above or equal to TIRAMISU (Android 13, API 33).
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // If the SDK version is TIRAMISU or above, use the newer API to retrieve the parcelable.
        getParcelable(key, T::class.java)
    } else {
        // For versions below TIRAMISU, use the deprecated method and manually cast the result.
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
}
