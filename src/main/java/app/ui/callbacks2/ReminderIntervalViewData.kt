/*
 * Pairs a reminder interval in minutes with its display text.
 */
package app.ui.callbacks2

data class ReminderIntervalViewData(
    val minutes: Int,
    val text: String
)
