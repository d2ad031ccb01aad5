package com.allevan.leapmobile.lorroren.color

/**
 * The current theme's default colors (the colors recipe's, through the registered ColorProvider),
 * for the composables that draw with them directly.
 */
object ThemeColors {
    fun current(): DefaultColors = ColorScope.defaultColors()
}
