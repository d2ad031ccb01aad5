package reminder

import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.UrlPlaceholderResolver
import app.ui.callbacks2.ReminderDialogActions
import favorites.manager.FavoritesManager
import favorites.manager.ItemWithId
import favorites.manager.StoredFavoritesManager
import remotestate.RemoteStateSink
import schedule.ScheduleItemRepository
import settings.favoriteSettings
import settings.settings

/**
 * The My Schedule favourites manager ("MySchedule"): the schedule-item ids in the project user's
 * favorites node, and the reminders selector offered once, the first time an item is added.
 * [remoteStateSink] is taken as the wiring gives it; no remote-state key for My Schedule is named
 * anywhere, so nothing is published.
 */
class ScheduleReminderController private constructor(
    private val mySchedule: StoredFavoritesManager<Long>,
    private val reminders: ReminderDialogActions,
) : FavoritesManager<Long> by mySchedule {

    constructor(
        repository: ScheduleItemRepository,
        @Suppress("UNUSED_PARAMETER") remoteStateSink: RemoteStateSink,
        localStore: TypeKey<UrlPlaceholderResolver>,
        reminders: ReminderDialogActions,
    ) : this(StoredFavoritesManager(repository) { favoriteSettings(localStore.produce().settings).mySchedule }, reminders)

    override fun addFavorite(item: ItemWithId<Long>) {
        // Already there: nothing is written and no selector is offered.
        if (mySchedule.isFavorite(item.itemId)) return
        mySchedule.addFavorite(item)
        reminders.showReminderDialogOnce()
    }
}
