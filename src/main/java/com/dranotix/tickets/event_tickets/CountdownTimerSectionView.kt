/*
 * Shows one labelled, zero-padded number of a countdown, such as the hours. It reads the value,
 * digit width and section type from XML attributes once, in init. It sets the label from the
 * type's string resource and the number through setValue, which CountdownTimerView later calls on
 * every tick. When no width is given, it defaults to 2.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewCountdownTimerSectionBinding

internal class CountdownTimerSectionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val root by lazy {
        TicketsViewCountdownTimerSectionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mSectionName by lazy { root.ticketsTimerSectionName }

    private val mSectionValue by lazy { root.ticketsTimerSectionValue }

    private val width: Int

    init {

        var value: Long = 0
        val type: TimerSectionType

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TMTicketsCountdownTimerSectionView,
            0,
            0
        )
        try {
            value = a.getInt(R.styleable.TMTicketsCountdownTimerSectionView_value, 0).toLong()
            width = a.getInt(R.styleable.TMTicketsCountdownTimerSectionView_width, 2)
            // The type attribute is an index into the enum's declaration order, so 0 gives DAY and
            // 3 gives SEC.
            type = TimerSectionType.values()[a.getInt(
                R.styleable.TMTicketsCountdownTimerSectionView_type, 0
            )]

        } finally {
            // The recycle call sits in finally, so the TypedArray is returned even if reading an
            // attribute throws.
            a.recycle()
        }

        // Update the UI
        mSectionName?.text = type.toLocalisedString(context.resources)
        setValue(value)
    }

    /**
     * @param newValue the new integer value to display for this section. E.g., with an
     * [TimerSectionType.HOUR], if newValue is 7, then this will display "07", or,
     * if newValue is 13, this will display "13".
     */
    fun setValue(newValue: Long) {
        // The width only sets a minimum. With width 3, the value 7 shows as "007", while with
        // width 2 the value 123 shows as "123" and is not cut.
        mSectionValue?.text =
            String.format("%0" + width + "d", newValue)
    }

    /**
     * The order of these constants must match the integer values used by the type XML attribute.
     */
    internal enum class TimerSectionType constructor(private val mResourceId: Int) {

        DAY(R.string.tickets_countdown_timer_section_view_type_day),
        HOUR(R.string.tickets_countdown_timer_section_view_type_hour),
        MIN(R.string.tickets_countdown_timer_section_view_type_min),
        SEC(R.string.tickets_countdown_timer_section_view_type_sec),
        MILLIS(R.string.tickets_countdown_timer_section_view_type_millis);

        fun toLocalisedString(resources: Resources): String {
            return resources.getString(mResourceId)
        }
    }
}
