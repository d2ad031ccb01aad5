/*
 * Builds the detail screen model for a single schedule item as a flow keyed by its Long id.
 * getScheduleDetailItem combines the stored item with the favourites set, then looks up its time
 * slot and stage and wraps everything in a one-entry schedule list. getScheduleItemDefaultName
 * reads only the current name. The same favourites manager backs both the favourite flag and
 * BaseViewModel.
 */
package app.event.detail

import androidx.core.text.HtmlCompat
import app.resolution.resolve
import base.BaseViewModel
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import conditionchecker.ConditionChecker
import details.DetailItem
import injection.currentScope as serviceContainer
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import localization.Localizer
import localization.lookupOrDefault
import schedule.ScheduleItemRepository
import schedulemodel.ScheduleItemMinimalCallback
import stage.repository.StageRepository
import app.timeslot3.TimeSlotRepository
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetProvider

class ScheduleItemDetailViewModel(
    private val scheduleItemRepository: ScheduleItemRepository,
    private val timeSlotRepository: TimeSlotRepository,
    private val stageRepository: StageRepository,
    private val favouriteScheduleItemIds: FavoritesManager<Long>,
    configStore: WidgetCollectionLookup,
    widgetProvider: WidgetProvider,
    private val analytics: ConditionChecker
) : BaseViewModel<Long>(configStore, widgetProvider, favouriteScheduleItemIds) {

    suspend fun getScheduleDetailItem(
        screenName: String,
        scheduleItemId: Long,
        allTags: List<DisplayableTag>,
        hideEndTime: Boolean
    ): Flow<DetailItem<Long>> {
        // Re-emits when either the item or the favourites set changes; a missing item is filtered
        // out, so nothing is emitted until it exists.
        return combine(
            scheduleItemRepository.getScheduleItemById(scheduleItemId).filterNotNull(),
            favouriteScheduleItemIds.favoritesFlow
        ) { scheduleItem, favouriteIds ->
            val timeSlot = timeSlotRepository.timeSlotForScheduleItem(scheduleItem.itemId)
                .first()
            // Time slot and stage are read with first() on each emission, so later changes to them
            // alone do not trigger a new DetailItem. An item without a stageId gets a null stage.
            val stage = scheduleItem.stageId?.let { stageId ->
                stageRepository.getStageForId(stageId).first()
            }

            // The favourite flag is true only while this item's id is in the current favourites
            // set.
            val itemDetail = ScheduleItemMinimalCallback(
                scheduleItem,
                screenName,
                timeSlot,
                stage,
                favouriteIds.contains(scheduleItem.itemId),
                hideEndTime
            )

            // The Localizer is resolved from the current service container on every emission
            // rather than injected through the constructor.
            val localizer: Localizer = serviceContainer().resolve()
            DetailItem(
                id = scheduleItem.itemId,
                name = localizer.lookupOrDefault(scheduleItem.name),
                subtitle = scheduleItem.subtitle?.let { localizer.lookupOrDefault(it) },
                description = scheduleItem.description?.let { HtmlCompat.fromHtml(localizer.lookupOrDefault(it), HtmlCompat.FROM_HTML_MODE_COMPACT) },
                photos = scheduleItem.photos.firstOrNull(),
                schedules = listOf(itemDetail),
                tags = allTags.filter { tag ->
                    scheduleItem.tags.contains(tag.name)
                },
                analyticsIdentifier = "scheduleItem_${scheduleItem.itemId}_detail_primary"
            )
        }
    }

    suspend fun getScheduleItemDefaultName(scheduleItemId: Long): String? {
        // Returns null when no item is stored for the id or when its name is null.
        return scheduleItemRepository.getScheduleItemById(scheduleItemId).first()
            ?.name?.let { serviceContainer().resolve<Localizer>().localizeOrKey(it) }
    }
}
