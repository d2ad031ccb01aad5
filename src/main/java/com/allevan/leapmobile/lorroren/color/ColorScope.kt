/*
 * Forms a tree of named color scopes, each knowing its parent, and turns a scope plus a color name
 * into a key path. colorOf hands that path and a fallback to the composition-local localColors.
 * defaultColors fetches the app's ColorProvider for fallback values.
 */
package com.allevan.leapmobile.lorroren.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import app.resolution.Resolver
import core.AppUtils.getApp
import container.api.ArgsBundle
import colorlocals.localColors
import lorroren.color.ColorProvider
import bridge.CoroutineBridge.unwrap

abstract class ColorScope(
    val parent: ColorScope?
) {

    abstract fun scopeName(): String

    // Path from the root scope down to this one, followed by the optional color name.
    fun path(name: String?): ArrayList<String> {
        return ArrayList<String>().apply {
            // The parent's path is built with null, so only this scope's color name ends the list;
            // for a parent named "a", TopBarColorScope.path("item") gives [a, topBar, item]. Each
            // call rebuilds the list from the root.
            parent?.let { addAll(it.path(null)) }
            add(scopeName())
            if (name != null) {
                add(name)
            }
        }
    }

    @Composable
    fun colorOf(
        name: String?,
        color: () -> Color
    ): ComposeColor {
        return localColors.current(path(name), color)
    }

    companion object {
        // Looks up the registered ColorProvider and returns its default colors.
        fun defaultColors(): DefaultColors {
            val app = getApp()
            // The app object must implement Resolver, or this cast throws; the result passes
            // through unwrap before the cast to ColorProvider.
            val resolved = (app as Resolver).resolveInstance(
                ColorProvider::class,
                Unit,
                ArgsBundle(*emptyArray<Any?>())
            )
            return (unwrap(resolved) as ColorProvider).defaultColors
        }
    }
}
