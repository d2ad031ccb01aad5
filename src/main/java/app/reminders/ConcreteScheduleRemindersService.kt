/*
 * Keeps queued reminder notifications in step with the event configuration, the chosen reminder
 * interval and the favorites list. startObserving restarts collectReminders in its own job for
 * each non-null configuration. collectReminders reacts to interval or favorites changes by
 * cancelling every work request tagged for schedule reminders, snapping the stored interval to one
 * the configuration offers, and calling scheduleReminders. scheduleReminders enqueues one delayed
 * WorkManager request per upcoming favorite item, carrying the title text and item id for
 * NotificationWorker. Within this class, nothing is scheduled until startObserving has run.
 */
package app.reminders

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.allevan.leapmobile.event.recipe.EventConfiguration
import com.allevan.leapmobile.event.reminders.notifications.NotificationWorker
import app.event.schedule.ScheduleRepository
import favorites.manager.FavoritesManager
import helpers.formatReminderMessage
import helpers.reminderPreferencesFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import localization.Localizer
import localization.lookupOrDefault
import localization.lookupOrNull
import notification.NotificationGateway
import app.storage3.UrlPlaceholderResolver
import preferences.ReminderPreferences
import event.recipe.EventRecipeBase
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.timezone.TimeZoneSource
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class ConcreteScheduleRemindersService(
    private val appContext: WorkManager,
    private val scope: CoroutineScope,
    private val coroutineContext: CoroutineContext,
    private val timeZoneProvider: TimeZoneSource,
    private val stringResolver: Localizer,
    private val settingsProvider: EventRecipeBase,
    private val reminderRepository: ScheduleRepository,
    private val eventProvider: TypeKey<UrlPlaceholderResolver>,
    private val sessionState: NotificationGateway,
    private val scheduledIdsStore: FavoritesManager<Long>
) : RemindersService {

    /**
     * Job running collectReminders for the most recent configuration; it is replaced on each new
     * configuration, so one collection runs at a time.
     */
    private var collectionJob: Job? = null

    /**
     * Reminders are re-scheduled each time favorites are changed or reminder time interval is changed.
     */
    override fun startObserving() {
        scope.launch {
            settingsProvider.configuration
                .filterNotNull()
                .flowOn(this@ConcreteScheduleRemindersService.coroutineContext)
                .collectLatest { configuration ->
                    collectionJob?.cancel()
                    collectionJob = scope.launch {
                        collectReminders(configuration)
                    }
                }
        }
    }

    override fun setReminderOffset(offset: Int) {
        getReminderPreferences().reminderTimeIntervalMinutes.set(offset)
    }

    fun getReminderPreferences(): ReminderPreferences {
        val event = eventProvider.produce()
        return reminderPreferencesFor(event)
    }

    private suspend fun collectReminders(
        configuration: EventConfiguration
    ) {
        // Favorites act only as a trigger: combine keeps the interval and drops the favorites
        // list, so a change to either reruns the block with the current interval, and
        // collectLatest abandons any scheduling still in progress.
        getReminderPreferences()
            .reminderTimeIntervalMinutes
            .flow
            .combine(scheduledIdsStore.favoritesFlow) { offset, _ ->
                offset
            }
            .collectLatest { offset ->

                // Cancel previous reminders
                appContext.cancelAllWorkByTag("tag.scheduleReminders")

                // Ensure that preferred reminder time interval is available
                if (offset != null) {
                    // Allowed intervals in ascending minutes; the list is empty when the
                    // configuration has no reminders section.
                    val intervals = configuration.reminders
                        ?.timeIntervals
                        ?.map { interval -> interval.minutes }
                        ?.sorted() ?: emptyList()

                    // Snaps the preference to an allowed interval: with [5, 15, 60], 10 becomes
                    // 15, 90 becomes 60 and 15 stays; with no intervals it becomes -1.
                    val newOffset: Int =
                        if (offset in intervals) {
                            offset
                        } else {
                            intervals.firstOrNull { it >= offset }
                            ?: intervals.lastOrNull()
                            ?: -1
                        }
                    setReminderOffset(newOffset)
                }

                // Re-schedule with a new reminder time interval
                if (sessionState.areNotificationsEnabled() &&
                    offset != null &&
                    offset >= 0)
                {
                    // Runs only for an offset of zero or more with notifications enabled; since
                    // earlier work was cancelled above, disabled notifications leave nothing
                    // queued.
                    scheduleReminders(offset, appContext)
                }
            }
    }

    /**
     * Schedules reminders for all items in the current schedule.
     */
    private suspend fun scheduleReminders(offsetMinutes: Int, context: WorkManager) {

        val scheduleItems = getReminderPreferences()
            .favoriteIds()
            .get()
            .toList()

        // Uses a single snapshot of the repository items, keeping those whose item id is among the
        // favorite ids.
        val items = reminderRepository
            .items()
            .first()
            .filter { it.scheduleItem.itemId in scheduleItems }

        items.forEach { (scheduleItem, timeSlot) ->
            val now = ZonedDateTime.now()

            // Items with no start date, or one already in the past, get no reminder.
            val reminderTimestamp = timeSlot.startDate

            // Do not schedule reminders for expired time stamps
            if(reminderTimestamp != null && !reminderTimestamp.isBefore(now)) {

                val durationUntilEvent =
                    Duration.between(now, reminderTimestamp.withZoneSameInstant(timeZoneProvider.getZoneId()))
                // Seconds until the start minus the offset: an item starting in 1800 s with a
                // 15-minute offset gives 1800 - 900 = 900 s of delay.
                val delay = durationUntilEvent.seconds - (60L * offsetMinutes)

                // Delays down to -10 s still get a request enqueued, so a reminder moment that has
                // only just passed is kept; anything earlier is dropped.
                val gracePeriod = -10L

                if (delay >= gracePeriod) {

                    val prefix = stringResolver.lookupOrDefault(scheduleItem.name)

                    val configuration = settingsProvider.configuration.value
                    // The text comes from the configured interval whose minutes equal the offset;
                    // if none matches or the lookup yields null, the item gets no reminder.
                    val notificationMessage = stringResolver.lookupOrNull(
                        configuration
                            ?.reminders
                            ?.timeIntervals
                            ?.firstOrNull { it.minutes == offsetMinutes }
                            ?.message
                    )

                    if(notificationMessage != null) {
                        val text = formatReminderMessage(notificationMessage, prefix)

                        if (text != null) {
                            val data = workDataOf(
                                "key.title" to text,
                                "key.scheduleItemId" to scheduleItem.itemId
                            )

                            // The shared tag lets cancelAllWorkByTag in collectReminders remove
                            // every reminder queued here before rescheduling.
                            val reminder = OneTimeWorkRequest
                                .Builder(NotificationWorker::class.java)
                                .setInitialDelay(delay, TimeUnit.SECONDS)
                                .setInputData(data)
                                .addTag("tag.scheduleReminders")
                                .build()

                            context.enqueue(listOf(reminder))
                        }
                    }
                }
            }
        }
    }
}
