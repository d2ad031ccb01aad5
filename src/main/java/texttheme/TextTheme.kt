package texttheme

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope

/**
 * The text style scopes of the schedule's date pickers and timeline, under "schedule"; a style resolves like
 * the other scopes' styles (the theme's override at the scope's path before the given size's).
 */
class TextTheme private constructor() {

    val schedule = Schedule()
    /** The reminders selector's "title", "subtitle" and "option" styles. */
    val reminders = Scope(schedule, "reminders")

    class Schedule : Scope(null, "schedule") {
        val datePickerButton = DatePickerButton(this)
        val oneDayDatePicker = Scope(this, "oneDayDatePicker")
        val timeline = Timeline(this)
    }

    /** The day button's lines, styled by the button's checked state. */
    class DatePickerButton(parent: StyleScope) : Scope(parent, "datePickerButton") {
        val selected = Scope(this, "selected")
        val unselected = Scope(this, "unselected")
    }

    /** The timeline's items: the selected one's text in "primary", the others' in "secondary". */
    class Timeline(parent: StyleScope) : Scope(parent, "timeline") {
        val primary = Scope(this, "primary")
        val secondary = Scope(this, "secondary")
    }

    open class Scope(parent: StyleScope?, override val styleName: String) : StyleScope(parent)

    companion object {
        val current = TextTheme()
    }
}
