/*
 * Style scope for the top bar with a nested title scope, so the title's path ends in topBar,
 * title.
 */
package com.allevan.leapmobile.lorroren.textstyle.subsystem

class TopBarScope(parent: StyleScope) : StyleScope(parent) {
    override val styleName: String
        get() = "topBar"

    val title = TitleScope(this)

    class TitleScope(parent: StyleScope) : StyleScope(parent) {
        override val styleName: String
            get() = "title"
    }
}
