package com.dranotix.foundation.entity

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Each Int is converted once and reused. isLight alone chooses between the light and the dark
 * scheme; the variant colours fill the containers and inversePrimary.
 */
internal fun TMAuthenticationColors.toColorScheme(): ColorScheme {
    val primaryColor = Color(primary)
    val primaryVariantColor = Color(primaryVariant)
    val secondaryColor = Color(secondary)
    val secondaryVariantColor = Color(secondaryVariant)
    val backgroundColor = Color(background)
    val surfaceColor = Color(surface)
    val errorColor = Color(error)
    val onPrimaryColor = Color(onPrimary)
    val onSecondaryColor = Color(onSecondary)
    val onBackgroundColor = Color(onBackground)
    val onSurfaceColor = Color(onSurface)
    val onErrorColor = Color(onError)

    // Content colors on the variant backgrounds are chosen by the background's luminance
    val onPrimaryVariantColor = if (primaryVariantColor.luminance() > 0.5f) Color.Black else Color.White
    // A luminance of exactly 0.5f takes the white branch, for both variant colors alike.
    val onSecondaryVariantColor = if (secondaryVariantColor.luminance() > 0.5f) Color.Black else Color.White

    // Both branches pass identical argument lists and differ only in the factory, so any argument
    // change must be made in both.
    return if (isLight) {
        lightColorScheme(
            primary = primaryColor, onPrimary = onPrimaryColor, primaryContainer = primaryVariantColor,
            onPrimaryContainer = onPrimaryVariantColor, inversePrimary = primaryVariantColor,
            secondary = secondaryColor, onSecondary = onSecondaryColor, secondaryContainer = secondaryVariantColor,
            onSecondaryContainer = onSecondaryVariantColor, background = backgroundColor,
            onBackground = onBackgroundColor, surface = surfaceColor, onSurface = onSurfaceColor,
            error = errorColor, onError = onErrorColor
        )
    } else {
        darkColorScheme(
            primary = primaryColor, onPrimary = onPrimaryColor, primaryContainer = primaryVariantColor,
            onPrimaryContainer = onPrimaryVariantColor, inversePrimary = primaryVariantColor,
            secondary = secondaryColor, onSecondary = onSecondaryColor, secondaryContainer = secondaryVariantColor,
            onSecondaryContainer = onSecondaryVariantColor, background = backgroundColor,
            onBackground = onBackgroundColor, surface = surfaceColor, onSurface = onSurfaceColor,
            error = errorColor, onError = onErrorColor
        )
    }
}

/**
 * Colors takes its arguments by position, primary through onError and then isLight. A swapped
 * pair still compiles but silently exchanges colors.
 */
internal fun TMAuthenticationColors.toColors(): Colors {
    return Colors(
        Color(primary),
        Color(primaryVariant),
        Color(secondary),
        Color(secondaryVariant),
        Color(background),
        Color(surface),
        Color(error),
        Color(onPrimary),
        Color(onSecondary),
        Color(onBackground),
        Color(onSurface),
        Color(onError),
        isLight
    )
}
