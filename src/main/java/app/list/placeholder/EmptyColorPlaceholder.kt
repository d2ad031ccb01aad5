package app.list.placeholder

import com.allevan.leapmobile.lorroren.color.ColorScope

// Placeholder color scope named "empty"
class EmptyColorPlaceholder(parent: ColorScope) : ColorScope(parent) {
    /**
     * Every instance reports this same fixed name, whatever parent it wraps.
     */
    override fun scopeName(): String = "empty"
}
