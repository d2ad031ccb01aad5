/*
 * Defines a color scope named "tags" under a background scope, with a nested "pill" scope from
 * which TagAdapter reads border, background and label colors.
 */
package app.tags

import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope

class TagColors(parent: BackgroundColorScope) : ColorScope(parent) {
    class PillColors(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "pill"
    }
    val pillColors = PillColors(this)
    override fun scopeName(): String = "tags"
}
