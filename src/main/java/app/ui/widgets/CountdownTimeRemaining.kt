/*
 * Holds a countdown's remaining days, hours, minutes and seconds.
 */
package app.ui.widgets

data class CountdownTimeRemaining(
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long
) {
    fun isFinished() = days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0
}
