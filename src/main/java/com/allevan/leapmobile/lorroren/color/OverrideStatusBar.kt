/*
 * Serializable status bar override holding optional light-mode and dark-mode
 * DefaultColors.StatusBar.Style values, each null when absent. Equality compares both, and the
 * hash treats null as 0.
 */
package com.allevan.leapmobile.lorroren.color

import kotlinx.serialization.Serializable

@Serializable
class OverrideStatusBar(
    val light: DefaultColors.StatusBar.Style? = null,
    val dark: DefaultColors.StatusBar.Style? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverrideStatusBar) return false

        if (light != other.light) return false
        if (dark != other.dark) return false

        return true
    }

    override fun hashCode(): Int {
        var result = light?.hashCode() ?: 0
        result = 31 * result + (dark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OverrideStatusBar(light=$light, dark=$dark)"
    }
}
