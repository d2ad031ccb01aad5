/*
 * Builds a live detail view of one activity by combining its record, its scheduled entries and the
 * favourite and attending ID sets into a flow of DetailItem. The attending set's value is not
 * read, but any change to it still makes the flow emit a rebuilt item. getActivity streams
 * updates. getActivityDefaultName reads one snapshot of the same repository source and returns
 * only the localized name.
 */
package app.event.detail

import app.activity.ActivityRepository
import androidx.core.text.HtmlCompat
import base.BaseViewModel
import details.DetailItem
import app.event.schedule.ScheduleRepository
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetProvider
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import conditionchecker.ConditionChecker
import favorites.manager.FavoritesManager
import localization.lookupOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import localization.Localizer
import schedulemodel.ScheduleItemMinimalCallback

class ActivityDetailViewModel(
    private val activityRepository: ActivityRepository,
    private val scheduleRepository: ScheduleRepository,
    private val translations: Localizer,
    private val favouriteIds: FavoritesManager<Long>,
    val attendingIds: FavoritesManager<Long>,
    widgetLookup: WidgetCollectionLookup,
    widgetProvider: WidgetProvider,
    val remoteConfig: ConditionChecker,
) : BaseViewModel<Long>(
    widgetLookup,
    widgetProvider,
    attendingIds,
) {

    /**
     * Each emission maps the latest value of all four inputs into a fresh DetailItem, so a change
     * in favourites, attendance or schedule rebuilds the whole item. The result reflects the
     * arguments passed at call time: screenName, displayableTags and hideEndTime are captured, and
     * changing them needs a new call.
     */
    suspend fun getActivity(
        screenName: String,
        activityId: Long,
        displayableTags: List<DisplayableTag>,
        hideEndTime: Boolean,
    ): Flow<DetailItem<Long>> {
        val source = activityRepository.activityById(activityId)
        val scheduleItems = scheduleRepository.itemsForActivity(activityId)
        // combine emits nothing until every input has produced a value. Because filterNotNull
        // drops null activities, the flow stays silent while the activity is missing. After that
        // it keeps showing the last non-null activity.
        return combine(
            source.filterNotNull(),
            scheduleItems,
            favouriteIds.favoritesFlow,
            attendingIds.favoritesFlow,
        ) { activity, scheduledActivities, favouritedIds, _ ->
            val schedules = scheduledActivities.sortedBy { it.timeSlot }.map {
                // Entries are sorted by timeSlot in ascending order first. An entry is marked
                // favourite when its scheduleItem.itemId is in the current favourite set; for
                // example, with favourites {7}, only the entry whose item has id 7 gets
                // isFavourite true.
                ScheduleItemMinimalCallback(
                    scheduleItem = it.scheduleItem,
                    screenName = screenName,
                    timeSlot = it.timeSlot,
                    stage = it.stage,
                    isFavourite = it.scheduleItem.itemId in favouritedIds,
                    hideEndTime = hideEndTime,
                )
            }

            // Only the first photo is kept, or null if there are none. The description is
            // localized and then parsed as compact-mode HTML. Tags keep the order of
            // displayableTags, limited to those whose name appears in activity.tags.
            DetailItem(
                id = activity.itemId,
                name = translations.lookupOrDefault(activity.name),
                subtitle = activity.subtitle?.let(translations::lookupOrDefault),
                description = activity.description?.let(translations::lookupOrDefault)?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) },
                photos = activity.photos.firstOrNull(),
                schedules = schedules,
                tags = displayableTags.filter { it.name in activity.tags },
                analyticsIdentifier = "activity_${activity.itemId}_detail_primary",
            )
        }
    }

    /**
     * Returns the default name of the activity, or null if the activity or its name is missing.
     */
    suspend fun getActivityDefaultName(activityId: Long): String? =
        activityRepository.activityById(activityId).firstOrNull()?.name
            ?.let { translations.localizeOrKey(it) }
}
