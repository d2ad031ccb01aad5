package app.event.detail

import app.activity.ActivityRepository
import app.event.base.BaseDetailViewModel
import app.event.mapping.ScheduleEntryFactory
import app.event.model.DetailContent
import app.event.schedule.ScheduleRepository
import app.sorting.TimedItemComparator
import core.AppUtils
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetProvider
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import conditionchecker.ConditionChecker
import event.schedule.flow.LayoutResult
import favorites.manager.FavoritesManager
import i18n.lookupOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import localization.Localizer

class ActivityDetailViewModel(
    private val activityRepository: ActivityRepository,
    private val scheduleRepository: ScheduleRepository,
    private val translations: Localizer,
    private val favouriteIds: FavoritesManager<Long>,
    private val attendingIds: FavoritesManager<Long>,
    widgetLookup: WidgetCollectionLookup,
    widgetProvider: WidgetProvider,
    private val remoteConfig: ConditionChecker,
) : BaseDetailViewModel<Long>(
    widgetLookup = widgetLookup,
    widgetProvider = widgetProvider,
    attendingIds = attendingIds,
) {

    /**
     * The returned flow re-emits whenever the activity, its schedule items or either id set
     * changes. Nothing is emitted until all four flows have produced a value.
     */
    suspend fun getActivity(
        screenName: String,
        activityId: Long,
        displayableTags: List<DisplayableTag>,
        hideEndTime: Boolean,
    ): Flow<DetailContent<Long>> {
        // These flows are only built here; nothing is collected until the returned flow is.
        val source = activityRepository.activityById(activityId)
        val scheduleItems = scheduleRepository.itemsForActivity(activityId)
        // The attending ids value is discarded, but including the flow still makes attendance
        // changes trigger a new emission.
        return combine(
            LayoutResult(source, 1),
            scheduleItems,
            favouriteIds.getFavoritesFlow(),
            attendingIds.getFavoritesFlow(),
        ) { activity, scheduledActivities, favouritedIds, _ ->
            val schedules = scheduledActivities.sortedWith(TimedItemComparator(1)).map {
                // Entries follow TimedItemComparator order. Favourite is checked against each
                // schedule item's id, not the activity id.
                ScheduleEntryFactory.create(
                    activity = it.scheduleItem,
                    screenName = screenName,
                    timeSlot = it.timeSlot,
                    timeSlotPeriod = it.stage,
                    favourite = it.scheduleItem.itemId in favouritedIds,
                    hideTime = hideEndTime,
                )
            }

            // Tags keep the displayableTags order, filtered to names present on the activity. The
            // widget collection key embeds the id, e.g. 42 gives activity_42_detail_primary.
            DetailContent(
                id = activity.itemId,
                title = translations.lookupOrDefault(activity.name),
                description = activity.subtitle?.let(translations::lookupOrDefault),
                infoBody = activity.description?.let(translations::lookupOrDefault)?.let(ae0.b_2::g),
                images = activity.photos.b0(),
                schedules = schedules,
                tags = displayableTags.filter { it.name in activity.tags },
                widgetCollection = "activity_${activity.itemId}_detail_primary",
            )
        }
    }

    /**
     * Returns the default name of the activity, or null if the activity or its name is missing.
     */
    suspend fun getActivityDefaultName(activityId: Long): String? =
        activityRepository.activityById(activityId).firstOrNull()?.name
            ?.let { t_2.y(AppUtils.getApp()).lookupDefault(it) }
}
