package helpers

import app.storage3.UrlPlaceholderResolver
import java.util.IllegalFormatException
import preferences.ReminderPreferences
import settings.settings

/** The reminder settings of the project [event] serves. */
fun reminderPreferencesFor(event: UrlPlaceholderResolver): ReminderPreferences = ReminderPreferences(event.settings)

/**
 * The reminder's text: [message] (a format, "%s" standing for the schedule item's [title]); null
 * when the message is no valid format.
 */
fun formatReminderMessage(message: String, title: String): String? =
    try {
        String.format(message, title)
    } catch (e: IllegalFormatException) {
        null
    }
