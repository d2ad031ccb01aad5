/*
 * Color scope named "topBar" under a background scope that resolves its "background" and "item"
 * colors through ColorResolver, each falling back to the matching topBar default. It owns a child
 * scope named "floatingButton", whose paths therefore end in topBar, floatingButton, then the
 * color name.
 */
package com.allevan.leapmobile.lorroren.color

import androidx.annotation.ColorInt
import core.AppUtils.getApp
import app.navigation2.ColorResolver

class TopBarColorScope(
    parent: BackgroundColorScope
) : ColorScope(parent) {

    @ColorInt
    fun backgroundColor(): Int {
        return ColorResolver.resolveColor(
            app = getApp(),
            path = path("background"),
            defaultColor = defaultColors().topBar.background
        )
    }

    @ColorInt
    fun itemColor(): Int {
        return ColorResolver.resolveColor(
            app = getApp(),
            path = path("item"),
            defaultColor = defaultColors().topBar.item
        )
    }

    /**
     * Created during construction with this as parent; its paths reach back through this scope
     * only when path is later called.
     */
    val floatingButton: FloatingButtonColorScope = FloatingButtonColorScope(parent = this)

    class FloatingButtonColorScope(
        parent: ColorScope?
    ) : ColorScope(parent) {
        override fun scopeName(): String {
            return "floatingButton"
        }
    }

    override fun scopeName(): String {
        return "topBar"
    }
}
