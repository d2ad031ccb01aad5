package datepicking

import java.time.ZonedDateTime

/** A view showing the schedule's days, [selectedDate] checked. */
interface DatePicker {
    fun setDates(dates: ArrayList<DateViewData>, selectedDate: ZonedDateTime)

    fun setSelectedDate(selectedDate: ZonedDateTime)
}

/** Told the day the user picked. */
fun interface DateChangeListener {
    fun changeDate(date: DateViewData)
}

/** A day of the picker: its [date], its button's two lines and what a screen reader says. */
data class DateViewData(
    val date: ZonedDateTime,
    val topText: String,
    val bottomText: String,
    val contentDescription: String,
)
