/*
 * Builds one themed radio button that stands for a reminder interval choice. The init block
 * resolves the checked, unchecked and text colors from the current reminders option theme, falling
 * back to default colors where a path has no value. It also gives the button a fresh view id, the
 * option text style and 12dp padding. Call setup afterwards to bind the interval, show its text
 * and apply the tint, because interval is lateinit and reading it before setup throws.
 */
package com.allevan.leapmobile.event.reminders.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import app.color.SharedHelpers
import app.di.Dependencies
import app.navigation2.ColorResolver
import texttheme.TextTheme
import colortheme.ColorTheme as EventTheme
import textstyling.applyTextStyle
import app.ui.callbacks2.ReminderIntervalViewData
import app.ui2.dpToPx
import com.google.android.material.radiobutton.MaterialRadioButton
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes

internal class ReminderOptionView(context: Context, attrs: AttributeSet?) :
    MaterialRadioButton(context, attrs) {

    /**
     * Set only by setup. The fragment's checked-change listener reads its minutes to learn which
     * interval was picked.
     */
    internal lateinit var interval: ReminderIntervalViewData

    /**
     * Resolved once in init and kept so setup can build the tint state list later.
     */
    private val checkedColor: Int
    private val uncheckedColor: Int

    init {

        val colorScope = EventTheme.current.reminders.option
        val styleScope = TextTheme.current.reminders

        with(colorScope) {
            checkedColor = ColorResolver.resolveColor(
                app = Dependencies.container(),
                path = path("radioButton"),
                defaultColor = ColorScope.defaultColors().text.highlight
            )
            uncheckedColor = ColorResolver.resolveColor(
                app = Dependencies.container(),
                path = path("radioButtonBorder"),
                defaultColor = ColorScope.defaultColors().border.normal
            )
        }

        // These buttons are created in code and have no XML id, so a generated id is what lets
        // RadioGroup.check and findViewById find this option.
        id = View.generateViewId()

        setTextColor(
            ColorResolver.resolveColor(
                app = Dependencies.container(),
                path = colorScope.path("text"),
                defaultColor = ColorScope.defaultColors().text.normal
            )
        )
        applyTextStyle(styleScope.resolveStyle("option", TextStyleSizes.bodyXL))

        // Built from attrs, which is null when the fragment creates options.
        val params = RadioGroup.LayoutParams(context, attrs)

        val padding = 12.dpToPx
        setPadding(
            padding,
            padding,
            padding,
            padding
        )

        layoutParams = params
    }

    fun setup(interval: ReminderIntervalViewData) {
        this.interval = interval
        this.text = interval.text
        // Uses uncheckedColor for the unchecked state and checkedColor once the option is checked.
        this.buttonTintList =
            SharedHelpers.createColorStateList(unchecked = uncheckedColor, checked = checkedColor)
    }
}
