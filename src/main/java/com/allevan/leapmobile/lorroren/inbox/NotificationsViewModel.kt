/*
 * Fetches inbox notifications, stores them in the project's inbox storage and reads them back
 * grouped by calendar day in a given zone. fetch reports its progress through loadState and writes
 * the items before emitting Success. A groupByDay call made after Success therefore sees the new
 * list.
 */
package com.allevan.leapmobile.lorroren.inbox

import androidx.lifecycle.ViewModel
import conditionchecker.ConditionChecker
import app.inbox2.InboxStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import localization.Localizer
import app.inbox.InboxNotificationsRepository
import app.inbox.NotificationDateComparator
import app.storage3.UrlPlaceholderResolver
import app.timezone.TimeZoneSource
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class NotificationsViewModel(
    private val inboxSource: InboxNotificationsRepository,
    private val userSession: UrlPlaceholderResolver,
    private val pushTracker: TimeZoneSource,
    private val settingsStore: Localizer,
    private val featureFlags: ConditionChecker,
    private val dispatcher: kotlinx.coroutines.CoroutineScope
) : ViewModel() {

    /**
     * Parsing needs an explicit offset such as +02:00 or Z; a date without one throws in
     * groupByDay.
     */
    internal val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    /**
     * replay = 1 lets a late collector receive the latest state; nothing is replayed before the
     * first fetch.
     */
    private val loadStateFlow: MutableSharedFlow<LoadState> = MutableSharedFlow(replay = 1)
    val loadState = loadStateFlow

    sealed class LoadState {
        data object Loading : LoadState()
        data object Success : LoadState()
        data class Error(val throwable: Throwable) : LoadState()
    }

    /**
     * Fetches the inbox from [url] on the view model's scope: the list replaces the one kept in
     * the project's "inbox" storage node, which [groupByDay] reads; Loading, then Success or Error.
     */
    fun fetch(url: String) {
        dispatcher.launch {
            loadStateFlow.emit(LoadState.Loading)
            val result = runCatching { inboxSource.fetchInboxNotifications(url) }
            result.onSuccess { notifications ->
                InboxStore(userSession.projectStore).offlineItems.set(notifications.items)
                loadStateFlow.emit(LoadState.Success)
            }.onFailure { loadStateFlow.emit(LoadState.Error(it)) }
        }
    }

    fun groupByDay(timezone: ZoneId): Map<ZonedDateTime, List<Notifications.Notification>> {
        val inboxId = InboxStore(userSession.projectStore)

        val inbox = inboxId.offlineItems.get()
        return inbox
            .sortedWith(NotificationDateComparator(this, timezone))
            .groupBy {
                val date = ZonedDateTime.parse(it.date, dateFormatter)
                // Example: 00:30 at +02:00 viewed in UTC is 22:30 of the previous day, so the item
                // groups under that earlier day.
                val zoned = date.withZoneSameInstant(timezone)
                // Truncating keeps the zone, so each key is midnight in timezone; groupBy keeps
                // first-seen order, so groups follow the sorted order.
                zoned.truncatedTo(ChronoUnit.DAYS)
            }
    }
}
