/*
 * Holds a theme's colors as Compose snapshot state, so reading a color during composition
 * subscribes the reader, and assigning a new value triggers recomposition. Each Long constructor
 * argument is wrapped in a ColorValue once, and after that every property can be reassigned.
 * toString prints each color's packed value rather than the ColorValue object.
 */
package ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import graphics.ColorValue

/**
 * A set of colors which define a color theme.
 */
class ThemeColors constructor(
    primary: Long,
    primaryVariant: Long,
    secondary: Long,
    secondaryVariant: Long,
    background: Long,
    surface: Long,
    error: Long,
    onPrimary: Long,
    onSecondary: Long,
    onBackground: Long,
    onSurface: Long,
    onError: Long,
    isLight: Boolean
) {

    /**
     * structuralEqualityPolicy compares values with equals, so assigning a ColorValue equal to the
     * current one is not a change and causes no recomposition.
     */
    var primary by mutableStateOf(ColorValue(primary), structuralEqualityPolicy())

    var primaryVariant by mutableStateOf(ColorValue(primaryVariant), structuralEqualityPolicy())

    var secondary by mutableStateOf(ColorValue(secondary), structuralEqualityPolicy())

    var secondaryVariant by mutableStateOf(ColorValue(secondaryVariant), structuralEqualityPolicy())

    var background by mutableStateOf(ColorValue(background), structuralEqualityPolicy())

    var surface by mutableStateOf(ColorValue(surface), structuralEqualityPolicy())

    var error by mutableStateOf(ColorValue(error), structuralEqualityPolicy())

    var onPrimary by mutableStateOf(ColorValue(onPrimary), structuralEqualityPolicy())

    var onSecondary by mutableStateOf(ColorValue(onSecondary), structuralEqualityPolicy())

    var onBackground by mutableStateOf(ColorValue(onBackground), structuralEqualityPolicy())

    var onSurface by mutableStateOf(ColorValue(onSurface), structuralEqualityPolicy())

    var onError by mutableStateOf(ColorValue(onError), structuralEqualityPolicy())

    var isLight by mutableStateOf(isLight, structuralEqualityPolicy())

    /**
     * Reads every state property, so calling it inside composition subscribes to all thirteen
     * values. The output looks like Colors(primary=..., ..., isLight=true).
     */
    override fun toString(): String {
        return "Colors(" +
                "primary=${primary.packed}, " +
                "primaryVariant=${primaryVariant.packed}, " +
                "secondary=${secondary.packed}, " +
                "secondaryVariant=${secondaryVariant.packed}, " +
                "background=${background.packed}, " +
                "surface=${surface.packed}, " +
                "error=${error.packed}, " +
                "onPrimary=${onPrimary.packed}, " +
                "onSecondary=${onSecondary.packed}, " +
                "onBackground=${onBackground.packed}, " +
                "onSurface=${onSurface.packed}, " +
                "onError=${onError.packed}, " +
                "isLight=$isLight" +
                ")"
    }
}
