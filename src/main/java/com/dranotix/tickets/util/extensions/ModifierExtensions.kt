/*
 * Modifier that keeps the screen at full brightness while composed.
 */
package com.dranotix.tickets.util.extensions

import androidx.compose.ui.Modifier

fun Modifier.maximizeBrightness(): Modifier =
    this then MaximizeBrightnessElement()
