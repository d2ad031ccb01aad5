/*
 * Read a Serializable by key from a Bundle or Intent as type T, using the typed getter on API 33
 * and later and a safe cast before that, so a value of the wrong type gives null.
 */
package com.dranotix.purchase.internal.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

internal inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

@Suppress("DEPRECATION")
internal inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> getSerializableExtra(key) as? T
}
