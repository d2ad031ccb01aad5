package app.reminders

/**
 * Keeps scheduled reminder notifications in step with configuration and preferences.
 */
interface RemindersService {

    /**
     * Observes changes for event configuration, favorites and the reminder time interval.
     * Reminders are canceled and created anew each time change is detected.
     * Observation is performed in configured Scope.
     */
    fun startObserving()

    /**
     * Sets user preferred reminder time offset.
     */
    fun setReminderOffset(offset: Int)
}
