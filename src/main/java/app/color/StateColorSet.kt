/*
 * Supplies a colour set that depends on state for a ColorScope: normal, pressed and selected
 * shades, each resolved through ColorResolver under its own path key. They come out as ints,
 * Compose colours or a ColorStateList. Subclasses must give the normal and selected Color sources,
 * and pressed falls back to normal unless it is overridden. kind picks the list: 0 pairs normal
 * with pressed, and any other value pairs normal with selected.
 */
package app.color

import android.content.res.ColorStateList
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import core.AppUtils
import com.allevan.leapmobile.lorroren.color.Color
import com.allevan.leapmobile.lorroren.color.ColorScope
import app.navigation2.ColorResolver

abstract class StateColorSet(parent: ColorScope, val kind: Int) : ColorScope(parent) {
    open fun normalColor(): Int =
      ColorResolver.resolveColor(AppUtils.getApp(), path("normal"), normalColorSource())

    abstract fun normalColorSource(): Color

    @Composable
    open fun normalBrush(): ComposeColor =
        when (kind) {
            1 -> brush("normal", normalBrushSource())
            else -> brush("normal", normalBrushSource())
        }

    /**
     * The default brush wraps the resolved normal int, so the brush follows normalColor and any
     * override of it.
     */
    open fun normalBrushSource(): () -> ComposeColor = { ComposeColor(normalColor()) }

    open fun pressedColorSource(): Color = normalColorSource()

    open fun pressedBrushSource(): () -> ComposeColor = normalBrushSource()

    @Composable
    open fun pressedBrush(): ComposeColor =
        brush("pressed", pressedBrushSource())

    open fun selectedColor(): Int =
      ColorResolver.resolveColor(AppUtils.getApp(), path("selected"), selectedColorSource())

    abstract fun selectedColorSource(): Color

    @Composable
    open fun selectedBrush(): ComposeColor =
        brush("selected", selectedBrushSource())

    open fun selectedBrushSource(): () -> ComposeColor = { ComposeColor(selectedColor()) }

    open fun toColorStateList(): ColorStateList {
        return when (kind) {
            0 -> {
                // This branch calls ColorResolver directly, so an override of normalColor has no
                // effect on it.
                val stateColorsNormalAndPressed = intArrayOf(
                  ColorResolver.resolveColor(AppUtils.getApp(), path("normal"), normalColorSource()),
                  ColorResolver.resolveColor(AppUtils.getApp(), path("pressed"), pressedColorSource())
                )

                // A negated attribute id means that state is absent, so the first entry covers not
                // pressed and the second covers pressed.
                val stateNormalAndPressed = arrayOf(
                    intArrayOf(-android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_pressed)
                )

                ColorStateList(stateNormalAndPressed, stateColorsNormalAndPressed)
            }
            else -> SharedHelpers.createColorStateList(normalColor(), selectedColor())
        }
    }
}
