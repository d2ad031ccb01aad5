package app.list.placeholder

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope

// Placeholder text style scope named "empty"
class EmptyTextStylePlaceholder(parent: StyleScope) : StyleScope(parent) {
    /**
     * Every instance reports this same fixed name, whatever parent it wraps.
     */
    override val styleName: String = "empty"
}
