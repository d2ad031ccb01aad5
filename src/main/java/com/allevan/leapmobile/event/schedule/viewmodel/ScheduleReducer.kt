package com.allevan.leapmobile.event.schedule.viewmodel

import app.event.schedule.ScheduleRepository
import app.flows.Binding
import app.flows.withNoAction
import app.eventdetail.ScheduleItemDetailFeature
import app.navigation3.RouteController
import app.timezone.TimeZoneSource
import app.ui.callbacks2.ReminderDialogActions
import com.allevan.leapmobile.event.data.TimedScheduleItem
import com.allevan.leapmobile.event.details.initializer.ScheduleItemDetailData
import com.allevan.leapmobile.event.schedule.ScheduleLayoutData
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import event.schedule.flow.MyScheduleIdsCollector
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import schedule.ScheduleType
import java.time.ZonedDateTime

/**
 * The schedule screen's reducer: loads the event's schedule items from the event database, keeps
 * the event's days in the header and shows the selected day's items, in time order, in the list
 * and on the timeline. A day the schedule no longer has falls back to the first day. With My
 * Schedule selected, only the items in My Schedule ([mySchedule]) are shown; the screen's
 * filtering ([filtering]) selects the items loaded. The reminders action opens the reminders selector ([reminders]).
 * A tapped item opens its detail ("Event.ScheduleItemDetail", under the screen's analytics name) and
 * its add/remove button adds it to My Schedule or takes it out; the search action opens the route
 * link of the layout data's search ([routes] from the screen).
 */
class ScheduleReducer(
    private val repository: ScheduleRepository,
    private val timeZoneProvider: TimeZoneSource,
    private val mySchedule: FavoritesManager<Long>,
    private val filtering: FilteringHandler,
    private val reminders: ReminderDialogActions,
    private val layoutData: ScheduleLayoutData,
    private val routes: RouteController,
    private val json: Json,
) : Binding<Any, Any> {

    override fun reduce(state: Any, action: Any): Binding.Result<Any> {
        val current = state as ScheduleState
        return when (action) {
            is ScheduleAction.LoadItems -> Binding.Result(
                current,
                listOf(flow {
                    val filter = filtering.computedPredicate.first()?.query()
                    emit(ScheduleAction.LoadedItemsFromDatabase(repository.items(filter).first().distinct()))
                }),
            )
            is ScheduleAction.LoadedItemsFromDatabase -> {
                val loaded = current.copy(items = action.items.sortedBy { it.timeSlot })
                val days = loaded.items.map { dayOf(it) }.distinct().sorted()
                val selected = current.header.selectedDate?.takeIf { it in days } ?: days.firstOrNull()
                Binding.Result(loaded.showDay(selected, days))
            }
            is ScheduleAction.User.TappedDay -> Binding.Result(current.showDay(action.date, current.header.dates.orEmpty()))
            is ScheduleAction.User.TappedNext -> Binding.Result(current.showDay(action.date, current.header.dates.orEmpty()))
            is ScheduleAction.User.ViewSelected -> Binding.Result(current.copy(selectedView = action.selectedView))
            is ScheduleAction.ScreenLoaded -> Binding.Result(current.copy(layout = action.layout), listOf(MyScheduleIdsCollector(mySchedule.favoritesFlow)))
            is ScheduleAction.MyScheduleIdsUpdated ->
                Binding.Result(current.copy(myScheduleIds = action.ids).showDay(current.header.selectedDate, current.header.dates.orEmpty()))
            is ScheduleAction.User.TappedMySchedule -> {
                val selected = if (action.selected) current.selectedSchedule + ScheduleType.MySchedule else current.selectedSchedule - ScheduleType.MySchedule
                Binding.Result(current.copy(selectedSchedule = selected).showDay(current.header.selectedDate, current.header.dates.orEmpty()))
            }
            is ScheduleAction.User.TappedScheduleReminders -> current.withNoAction().also { reminders.showReminderDialog(current.layout) }
            is ScheduleAction.User.TappedScheduleItem -> current.withNoAction().also {
                val params = json.encodeToJsonElement(ScheduleItemDetailData.serializer(), ScheduleItemDetailData(action.scheduleItemId, analytics = layoutData.screenName))
                routes.openRoute(Route.Push(FeatureInfo(ScheduleItemDetailFeature.FEATURE_KEY, params)), current.layout)
            }
            is ScheduleAction.User.TappedAddToMySchedule -> current.withNoAction().also { mySchedule.addFavorite(FavoriteItem(action.scheduleItemId)) }
            is ScheduleAction.User.TappedRemoveFromMySchedule -> current.withNoAction().also { mySchedule.removeFavorite(FavoriteItem(action.scheduleItemId)) }
            is ScheduleAction.User.TappedSearch -> current.withNoAction().also {
                val layout = current.layout
                val search = layoutData.search
                if (layout != null && search != null) routes.navigateWithDefaultParams(search.onTapRouteLink, layout)
            }
            else -> current.withNoAction()
        }
    }

    /** The day the item's time slot is on, in the event's time zone. */
    private fun dayOf(item: TimedScheduleItem): ZonedDateTime =
        item.timeSlot.dayOfEvent.withZoneSameInstant(timeZoneProvider.getZoneId())

    private fun ScheduleState.showDay(day: ZonedDateTime?, days: List<ZonedDateTime>): ScheduleState {
        val items = if (day == null) emptyList() else items.filter {
            dayOf(it) == day && (!hasMySchedule() || it.scheduleItem.itemId in myScheduleIds)
        }
        val rows = items.map {
            ScheduleListItem.ScheduleItem(it.scheduleItem.itemId, it.scheduleItem.name, it.timeSlot, it.stage, it.scheduleItem.itemId in myScheduleIds)
        }
        val timelineItems = items.mapNotNull { item ->
            val start = item.timeSlot.startDate ?: return@mapNotNull null
            val end = item.timeSlot.endDate ?: return@mapNotNull null
            TimelineAdapter.TimelineItem(item.scheduleItem.itemId, item.scheduleItem.name, start, end, item.stage?.name)
        }
        return copy(
            header = ViewState.HeaderState(day, days),
            list = ScheduleItemsUiState.Content(ArrayList(rows)),
            timeline = TimelineUiState.Content(timelineItems),
        )
    }
}
