/*
 * Scope whose rippleColor resolves the "ripple" color under its path, falling back to the ripple
 * in the default feedback colors.
 */
package com.allevan.leapmobile.lorroren.color

import androidx.annotation.ColorInt
import core.AppUtils.getApp
import app.navigation2.ColorResolver

abstract class RippleColorScope(
    parent: ColorScope?
) : ColorScope(parent) {
    @ColorInt
    fun rippleColor(): Int {
        return ColorResolver.resolveColor(
            app = getApp(),
            path = path("ripple"),
            defaultColor = defaultColors().feedback!!.ripple
        )
    }
}
