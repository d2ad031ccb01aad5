package colortheme

import android.content.res.ColorStateList
import app.color.SharedHelpers
import app.navigation2.ColorResolver.resolveColor
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.Color
import com.allevan.leapmobile.lorroren.color.ColorScope
import core.AppUtils.getApp

/**
 * The colour scopes of the schedule's date pickers, timeline and reminders selector, under the root scope "schedule". Each colour
 * resolves like the other scopes' colours: the theme's override at the scope's path, else the
 * default palette's colour.
 */
class ColorTheme private constructor() {

    private val schedule = Scope(null, "schedule")

    val datePickerButton = DatePickerButtonColors(schedule)
    val oneDayDatePicker = Scope(schedule, "oneDayDatePicker")
    val timeline = TimelineColors(schedule)
    val reminders = RemindersColors(schedule)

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

    /**
     * The timeline: its accent ("primary": the selected item's border and text, the "now" cursor),
     * the items' text ("onSurface"), the items' cards ("event") and the other cells' colours.
     */
    class TimelineColors(parent: ColorScope) : Scope(parent, "timeline") {
        val event = ColorSet(this, "event", defaultColors().content.background, defaultColors().background.normal)

        fun primaryColor(): Int = resolveColor(getApp(), path("primary"), defaultColors().text.highlight)

        fun onSurfaceColor(): Int = resolveColor(getApp(), path("onSurface"), defaultColors().text.normal)

        /** "hours" (the hour header), "separator", "past" and "future" (the panels before and after now). */
        fun color(name: String): Int = resolveColor(
            getApp(),
            path(name),
            when (name) {
                "separator" -> defaultColors().border.normal
                "past" -> defaultColors().background.normal
                else -> defaultColors().content.background
            },
        )
    }

    /** The reminders selector: its background, "title", "subtitle", and its options' scope ("option": "radioButton", "radioButtonBorder", "text"). */
    class RemindersColors(parent: ColorScope) : BackgroundColorScope(parent) {
        override fun scopeName(): String = "reminders"

        val backgroundColor: Int get() = backgroundColor()
        val option = Scope(this, "option")
    }

    /** A card's colours by state: "normal" ([normalColorSource] by default) and "pressed" ([pressedColorSource]). */
    class ColorSet(parent: ColorScope, name: String, val normalColorSource: Color, val pressedColorSource: Color) : Scope(parent, name) {
        fun colorFor(state: String): List<String> = path(state)

        fun toColorStateList(): ColorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(
                resolveColor(getApp(), colorFor("pressed"), pressedColorSource),
                resolveColor(getApp(), colorFor("normal"), normalColorSource),
            ),
        )
    }

    companion object {
        val current = ColorTheme()
    }
}
