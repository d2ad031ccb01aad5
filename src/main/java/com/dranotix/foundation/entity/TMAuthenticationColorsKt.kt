package com.dranotix.foundation.entity

import ui.theme.a_2
import app.ui.compose.j1_2
import app.ui.compose.k1_2
import androidx.compose.ui.graphics.Color
import app.util4.e_2

/**
 * Each Int is converted once and reused. isLight alone chooses between k1_2.f and k1_2.c.
 */
internal fun TMAuthenticationColors.toColorScheme(): j1_2 {
    val primaryColor = e_2.b(primary)
    val primaryVariantColor = e_2.b(primaryVariant)
    val secondaryColor = e_2.b(secondary)
    val secondaryVariantColor = e_2.b(secondaryVariant)
    val backgroundColor = e_2.b(background)
    val surfaceColor = e_2.b(surface)
    val errorColor = e_2.b(error)
    val onPrimaryColor = e_2.b(onPrimary)
    val onSecondaryColor = e_2.b(onSecondary)
    val onBackgroundColor = e_2.b(onBackground)
    val onSurfaceColor = e_2.b(onSurface)
    val onErrorColor = e_2.b(onError)

    // Content colors on the variant backgrounds are chosen by the background's luminance
    val onPrimaryVariantColor = if (e_2.A(primaryVariantColor) > 0.5f) Color.b else Color.e
    // A luminance of exactly 0.5f takes the Color.e branch, for both variant colors alike.
    val onSecondaryVariantColor = if (e_2.A(secondaryVariantColor) > 0.5f) Color.b else Color.e

    // Both branches pass identical argument lists and differ only in the factory, so any argument
    // change must be made in both.
    return if (isLight) {
        k1_2.f(
            primaryColor, onPrimaryColor, primaryVariantColor, onPrimaryVariantColor, primaryVariantColor,
            secondaryColor, onSecondaryColor, secondaryVariantColor, onSecondaryVariantColor, 0L, 0L,
            backgroundColor, onBackgroundColor, surfaceColor, onSurfaceColor, 0L, 0L, 0L, 0L,
            errorColor, onErrorColor, 0L, 0L, 0L, 0L, -12706304
        )
    } else {
        k1_2.c(
            primaryColor, onPrimaryColor, primaryVariantColor, onPrimaryVariantColor, primaryVariantColor,
            secondaryColor, onSecondaryColor, secondaryVariantColor, onSecondaryVariantColor, 0L, 0L,
            backgroundColor, onBackgroundColor, surfaceColor, onSurfaceColor, 0L, 0L, 0L, 0L,
            errorColor, onErrorColor, 0L, 0L, 0L, 0L, -12706304
        )
    }
}

/**
 * a_2 takes its arguments by position, primary through onError and then isLight. A swapped pair
 * still compiles but silently exchanges colors.
 */
internal fun TMAuthenticationColors.toColors(): a_2 {
    return a_2(
        e_2.b(primary),
        e_2.b(primaryVariant),
        e_2.b(secondary),
        e_2.b(secondaryVariant),
        e_2.b(background),
        e_2.b(surface),
        e_2.b(error),
        e_2.b(onPrimary),
        e_2.b(onSecondary),
        e_2.b(onBackground),
        e_2.b(onSurface),
        e_2.b(onError),
        isLight
    )
}
