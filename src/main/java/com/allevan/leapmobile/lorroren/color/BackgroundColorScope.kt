/*
 * Gives a scope two ways to read its "background" color: an Android color int resolved by
 * ColorResolver for the scope's path, or a Compose color looked up through colorOf. Both fall back
 * to defaultColor, which subclasses may override.
 */
package com.allevan.leapmobile.lorroren.color

import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color as ComposeColor
import core.AppUtils.getApp
import app.navigation2.ColorResolver

abstract class BackgroundColorScope(
    parent: ColorScope?
) : ColorScope(parent) {
    @ColorInt
    fun backgroundColor(): Int {
        return ColorResolver.resolveColor(
            app = getApp(),
            path = path("background"),
            defaultColor = defaultColor()
        )
    }

    @Composable
    fun backgroundColorIn(): ComposeColor {
        // Keyed on this scope, so the fallback lambda stays the same object across recompositions.
        val color = remember(this) {
            { defaultColor() }
        }
        return colorOf("background", color)
    }

    open fun defaultColor(): Color {
        return defaultColors().content.background
    }
}
