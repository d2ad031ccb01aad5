package com.dranotix.tickets.newarchitecture.assign.common.ui

import android.content.Context
import android.content.ContextWrapper

import androidx.activity.ComponentActivity

/**
 * Walks the chain of wrapped contexts until a [ComponentActivity] is found.
 */
public fun Context.getActivity(): ComponentActivity? {
    // ComponentActivity is matched first because every Activity is also a ContextWrapper.
    return when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

/**
 * A null or blank receiver gives false, and "AB" equals "ab".
 */
public fun String?.isEqualsTo(value2: String?): Boolean =
    this != null && !this.isBlank() && this.equals(value2, ignoreCase = true)
