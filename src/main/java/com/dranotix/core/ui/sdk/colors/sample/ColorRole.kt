/*
 * Pairs a role label with its fill color and contrasting text color.
 */
package com.dranotix.core.ui.sdk.colors.sample

import androidx.compose.ui.graphics.Color

data class ColorRole(
    val name: String,
    val color: Color,
    val onColor: Color
)
