/*
 * Colour scopes for the filtering bar, each built with its parent scope and naming itself: the
 * bar's "filters" scope, its "filter" child, and three colour sets for the filter name, border and
 * background. Each set returns a normal colour and a selected colour, both taken from the shared
 * default colours. The bar border colour is looked up again on each read, with the default border
 * colour as fallback.
 */
package com.allevan.leapmobile.lorroren.filtering.filteringbar.ui

import app.navigation2.ColorResolver
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.Color
import com.allevan.leapmobile.lorroren.color.ColorScope
import app.color.StateColorSet
import core.AppUtils

class FilteringBarTheme(
    parent: BackgroundColorScope
) : ColorScope(parent) {
    override fun scopeName(): String = "filters"
    /**
     * Built once with this theme as its parent, so the filter scope sits under the bar scope.
     */
    val filterStyle = FilterTheme(this)

    // Resolved on every access
    val border: Int
        get() {
            val context = AppUtils.getApp()
            // Looks up this scope's "border" path with the application context; the default normal
            // border colour is used when that lookup gives nothing.
            return ColorResolver.resolveColor(context, path("border"), ColorScope.defaultColors().border.normal)
        }

    class FilterTheme(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "filter"

        class FilterNameStyle(parent: FilterTheme) : StateColorSet(parent, 2) {
            override fun scopeName(): String = "name"
            val textColor = ColorScope.defaultColors().text.normal
            val highlightColor = ColorScope.defaultColors().text.highlight
            /**
             * Unselected names use the normal text colour, and selected names use the highlight
             * colour.
             */
            override fun normalColorSource(): Color = textColor
            override fun selectedColorSource(): Color = highlightColor
        }

        class FilterBorderStyle(parent: FilterTheme) : StateColorSet(parent, 2) {
            override fun scopeName(): String = "border"
            val borderColor = ColorScope.defaultColors().border.normal
            val foregroundColor = ColorScope.defaultColors().foreground.normal
            override fun normalColorSource(): Color = borderColor
            /**
             * Selected borders switch from the border colour to the foreground colour.
             */
            override fun selectedColorSource(): Color = foregroundColor
        }

        class FilterBackgroundStyle(parent: FilterTheme) : StateColorSet(parent, 2) {
            override fun scopeName(): String = "background"
            val backgroundColor = ColorScope.defaultColors().background.normal
            val foregroundColor = ColorScope.defaultColors().foreground.normal
            override fun normalColorSource(): Color = backgroundColor
            /**
             * Selected backgrounds also use the foreground colour, the same source as selected
             * borders.
             */
            override fun selectedColorSource(): Color = foregroundColor
        }

    }

}
