/*
 * Flattens a Compose Material Colors palette into a TMAuthenticationColors value that can be
 * parcelled, and toColors in this package rebuilds a Colors from it.
 */
package com.dranotix.foundation.entity

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.toArgb

/**
 * Each colour is copied as its ARGB value, primary through onError, then isLight.
 */
internal fun Colors.toTMAuthenticationColors(): TMAuthenticationColors {
    // toArgb yields an sRGB ARGB Int, so a colour in another colour space is converted and may not
    // come back exactly the same.
    return TMAuthenticationColors(
        primary = primary.toArgb(),
        primaryVariant = primaryVariant.toArgb(),
        secondary = secondary.toArgb(),
        secondaryVariant = secondaryVariant.toArgb(),
        background = background.toArgb(),
        surface = surface.toArgb(),
        error = error.toArgb(),
        onPrimary = onPrimary.toArgb(),
        onSecondary = onSecondary.toArgb(),
        onBackground = onBackground.toArgb(),
        onSurface = onSurface.toArgb(),
        onError = onError.toArgb(),
        isLight = isLight
    )
}
