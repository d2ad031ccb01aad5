package colortheme

import android.content.res.ColorStateList
import app.color.SharedHelpers
import app.navigation2.ColorResolver.resolveColor
import com.allevan.leapmobile.lorroren.color.ColorScope
import core.AppUtils.getApp

/**
 * The colour scopes of the schedule's date pickers, under the root scope "schedule". Each colour
 * resolves like the other scopes' colours: the theme's override at the scope's path, else the
 * default palette's colour.
 */
class ColorTheme private constructor() {

    private val schedule = Scope(null, "schedule")

    val datePickerButton = DatePickerButtonColors(schedule)
    val oneDayDatePicker = Scope(schedule, "oneDayDatePicker")

    open class Scope(parent: ColorScope?, private val name: String) : ColorScope(parent) {
        override fun scopeName(): String = name

        /** The path of the colour [name] in this scope, e.g. [schedule, oneDayDatePicker, label]. */
        fun keysFor(name: String): List<String> = path(name)
    }

    /**
     * The day buttons: the picker's row and the unchecked cards in the primary colour (the top
     * bar's by default), the checked card in "card/background" and the text colours by checked state.
     */
    class DatePickerButtonColors(parent: ColorScope) : Scope(parent, "datePickerButton") {
        val cardColors = Scope(this, "card")
        val textColors = TextColors(this)

        fun primaryColor(): Int = resolveColor(getApp(), path("primary"), defaultColors().topBar.background)
    }

    class TextColors(parent: ColorScope) : Scope(parent, "text") {
        /** "normal" (the top bar's item colour by default) unchecked, "selected" (the text colour) checked. */
        fun toColorStateList(): ColorStateList = SharedHelpers.createColorStateList(
            resolveColor(getApp(), path("normal"), defaultColors().topBar.item),
            resolveColor(getApp(), path("selected"), defaultColors().text.normal),
        )
    }

    companion object {
        val current = ColorTheme()
    }
}
