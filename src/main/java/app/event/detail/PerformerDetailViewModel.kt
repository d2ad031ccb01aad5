/*
 * Builds a performer's detail screen model as a flow that re-emits whenever the performer record,
 * its timed schedule entries or any of three favourites sets change. getPerformerDetail joins
 * those sources with combine and maps them to a DetailItem keyed by the performer's string id.
 * getPerformerDefaultName reads only a one-off snapshot of the name. The tag favourites manager is
 * also handed to BaseViewModel, so both share that state.
 */
package app.event.detail

import androidx.core.text.HtmlCompat
import base.BaseViewModel
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import conditionchecker.ConditionChecker
import details.DetailItem
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import localization.Localizer
import localization.lookupOrDefault
import app.performers2.PerformerSource
import schedulemodel.ScheduleItemMinimalCallback
import usecase.PerformerUseCase
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetProvider

class PerformerDetailViewModel(
    private val performerRepository: PerformerSource,
    private val performerUseCase: PerformerUseCase,
    private val localizer: Localizer,
    private val favouriteEventIds: FavoritesManager<Long>,
    private val favouriteScheduleIds: FavoritesManager<Long>,
    private val favouriteTagIds: FavoritesManager<String>,
    configStore: WidgetCollectionLookup,
    widgetProvider: WidgetProvider,
    private val analytics: ConditionChecker
) : BaseViewModel<String>(configStore, widgetProvider, favouriteTagIds) {

    /**
     * allTags is the full tag catalogue; only entries whose name appears in the performer's own
     * tags are kept, so an empty catalogue yields no tags.
     */
    suspend fun getPerformerDetail(
        screenName: String,
        performerId: String,
        allTags: List<DisplayableTag>,
        hideEndTime: Boolean,
    ): Flow<DetailItem<String>> {
        // combine emits nothing until every source has emitted at least once, and filterNotNull
        // holds the stream back until the performer exists. The last two favourites flows are
        // ignored in the transform and only cause recomputation.
        return combine(
            performerRepository.findPerformer(performerId).filterNotNull(),
            performerUseCase.getPerformer(performerId),
            favouriteEventIds.favoritesFlow,
            favouriteScheduleIds.favoritesFlow,
            favouriteTagIds.favoritesFlow
        ) { performer, timedItems, favouriteIds, _, _ ->
            val schedule = timedItems.sortedBy { it.timeSlot }.map { timedItem ->
                ScheduleItemMinimalCallback(
                    timedItem.scheduleItem,
                    screenName,
                    timedItem.timeSlot,
                    timedItem.stage,
                    favouriteIds.contains(timedItem.scheduleItem.itemId),
                    hideEndTime
                )
            }
            // Only the first photo is kept, and the description is localized and then parsed as
            // compact HTML; a null subtitle or description stays null.
            DetailItem(
                id = performer.itemId,
                name = localizer.lookupOrDefault(performer.name),
                subtitle = performer.subtitle?.let { localizer.lookupOrDefault(it) },
                description = performer.description?.let { HtmlCompat.fromHtml(localizer.lookupOrDefault(it), HtmlCompat.FROM_HTML_MODE_COMPACT) },
                photos = performer.photos.firstOrNull(),
                schedules = schedule,
                tags = allTags.filter { tag ->
                    performer.tags.contains(tag.name)
                },
                analyticsIdentifier = "performer_${performer.itemId}_detail_primary"
            )
        }
    }

    suspend fun getPerformerDefaultName(performerId: String): String? {
        // Takes only the current value, so this returns null when the performer is not yet stored
        // rather than waiting for it.
        return performerRepository.findPerformer(performerId)
            .first()?.name?.let { localizer.localizeOrKey(it) }
    }
}
