/*
 * Applies the modifier block only when condition is true; otherwise returns this unchanged.
 */
package com.dranotix.tickets.newarchitecture.util

import androidx.compose.ui.Modifier

inline fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier = if (condition) this.modifier() else this
