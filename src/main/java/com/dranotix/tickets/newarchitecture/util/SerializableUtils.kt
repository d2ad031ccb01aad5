/*
 * Reads Serializable values from a Bundle or Intent, picking the class-typed getter on API 33 and
 * later and the deprecated untyped one below.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Intent
import android.os.Build
import android.os.Bundle

import java.io.Serializable

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
        else -> getSerializable(key)
    } as T?

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Intent.serializableExtra(key: String): T? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
        else -> getSerializableExtra(key)
    } as? T
