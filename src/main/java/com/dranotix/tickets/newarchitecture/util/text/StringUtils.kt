/*
 * String helpers for title casing, stripping "null" text and null-or-empty fallbacks.
 */
package com.dranotix.tickets.newarchitecture.util.text

import java.util.Locale

fun String.toTitleCase(locale: Locale = Locale.getDefault()): String {
    // Splits on single spaces, so "hELLO wORLD" becomes "Hello World" and runs of spaces are kept.
    return this.split(" ").joinToString(" ") { word ->
        word.lowercase(locale).replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
    }
}

internal fun String?.cleanText(): String? =
    this?.replace("null", "", true)?.trim()?.takeIf { it.isNotBlank() }

/**
 * Returns true when this is non-empty and differs from other.
 */
fun String?.compareNotNullAndEquals(other: String?): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    return this.equals(other, ignoreCase = false).not()
}

/**
 * defaultValue is evaluated only when this is null or empty.
 */
inline fun <R : CharSequence?> R.ifNullOrEmpty(defaultValue: () -> R): R =
    if (this.isNullOrEmpty()) defaultValue() else this
