package preferences

import app.storage3.AbstractStorageNode
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import settings.favoriteSettings

/**
 * The schedule reminders' settings, the "reminders" node below [settings] (the project user's
 * settings): the chosen reminder offset in minutes (none until the user picks one), whether the
 * reminders selector was shown once, and the ids reminded of, the My Schedule ids.
 */
class ReminderPreferences(settings: StorageNode) : AbstractStorageNode("reminders", settings) {

    val reminderTimeIntervalMinutes: StoredProperty<Int?> by StoredValueDelegate<Int?>(
        { key, container -> { container[key]?.toIntOrNull() } },
        { key, container -> { value: Any? -> container[key] = value?.toString().orEmpty() } },
        null,
        { _, _, value -> value },
    )

    val hasBeenShown: StoredProperty<Boolean> by StoredValueDelegate<Boolean>(
        { key, container -> { container[key]?.toBoolean() ?: false } },
        { key, container -> { value: Boolean -> container[key] = value.toString() } },
        false,
        { _, _, value -> value },
    )

    fun favoriteIds(): StoredProperty<Set<Long>> = favoriteSettings(checkNotNull(parent)).mySchedule
}
