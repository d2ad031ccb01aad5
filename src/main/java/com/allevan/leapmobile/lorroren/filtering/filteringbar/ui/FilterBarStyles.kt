/*
 * Declares a nested chain of style scopes named filters, then filter, then name, where each inner
 * scope is built with its enclosing scope as its parent.
 */
package com.allevan.leapmobile.lorroren.filtering.filteringbar.ui

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope

class FilterBarStyles(parent: StyleScope): StyleScope(parent) {
    override val styleName = "filters"

    class FilterStyles(parent: FilterBarStyles): StyleScope(parent) {
        override val styleName = "filter"

        val nameStyle = FilterNameStyle(this)

        class FilterNameStyle(parent: StyleScope): StyleScope(parent) {
            override val styleName = "name"
        }
    }

    val filterStyle = FilterStyles(this)
}
