package com.allevan.leapmobile.event.schedule.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.event.databinding.ScheduleListBinding
import com.allevan.leapmobile.event.schedule.ScheduleLayoutData
import com.allevan.leapmobile.event.schedule.ui.datepicker.DatePickerView
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineLayoutManager
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleItemsUiState
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView
import com.allevan.leapmobile.event.schedule.viewmodel.TimelineUiState
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.favorites.localize
import com.allevan.leapmobile.lorroren.favorites.toFavoriteIcons
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.lorroren.ui.viewBinding
import injection.currentScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import localization.Localizer

/**
 * The schedule screen ("Event.Schedule"): the event's days in the date picker and the selected
 * day's schedule items in the list or (the timeline toggle, first as the layout data selects) on the timeline, all of
 * them or only My Schedule's, as the filter bar selects. Its view model comes from
 * the container (registered under its class, built with this screen's layout data); a tapped day,
 * the My Schedule toggle, a tapped row or timeline item, a row's add/remove button (where the layout data has favourite editing),
 * the reminders action (where it has reminders) and the search action (where it has search) are sent to the view model's store.
 */
class ScheduleListFragment : ParameterizedFragment<ScheduleLayoutData> {

    constructor(data: ScheduleLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    val binding: ScheduleListBinding by viewBinding(ScheduleListBinding::inflate)

    private val viewModel: ScheduleListViewModel by viewModels()

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelArgsFactory(data)

    override fun createBinding(): ViewBinding = binding

    override fun restoreData(value: String): ScheduleLayoutData =
        currentScope().resolve<Json>().decodeFromString(ScheduleLayoutData.serializer(), value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localizer = currentScope().resolve<Localizer>()
        val favoriteIcons = data.favoriteEditing?.let { toFavoriteIcons(it.localize(localizer)) }
        val adapter = ScheduleListAdapter(localizer::localizeOrKey, favoriteIcons, { viewModel.dispatch(ScheduleAction.User.TappedScheduleItem(it)) }) { item ->
            // An item in My Schedule is taken out, any other added; both carry its id, name and start.
            val start = item.timeSlot?.startDate
            viewModel.dispatch(
                if (item.isFavorite) ScheduleAction.User.TappedRemoveFromMySchedule(item.itemId, item.name, start)
                else ScheduleAction.User.TappedAddToMySchedule(item.itemId, item.name, start)
            )
        }
        binding.scheduleList.layoutManager = LinearLayoutManager(requireContext())
        binding.scheduleList.adapter = adapter
        binding.datePicker.onDateSelected = { viewModel.dispatch(ScheduleAction.User.TappedDay(it)) }
        binding.myScheduleToggle.setOnCheckedChangeListener { _, checked -> viewModel.dispatch(ScheduleAction.User.TappedMySchedule(checked)) }
        val timelineAdapter = TimelineAdapter(requireContext(), viewLifecycleOwner.lifecycleScope, viewModel.timezoneProvider) {
            viewModel.dispatch(ScheduleAction.User.TappedScheduleItem(it))
        }
        binding.timeline.layoutManager = TimelineLayoutManager(timelineAdapter) {}
        binding.timeline.adapter = timelineAdapter
        binding.timelineToggle.setOnCheckedChangeListener { _, checked ->
            viewModel.dispatch(ScheduleAction.User.ViewSelected(if (checked) SelectedView.Timeline else SelectedView.List))
        }
        binding.timelineToggle.isChecked = data.selectedView == SelectedView.Timeline
        binding.scheduleRemindersButton.visibility = if (data.reminders == null) View.GONE else View.VISIBLE
        binding.scheduleRemindersButton.setOnClickListener { viewModel.dispatch(ScheduleAction.User.TappedScheduleReminders) }
        binding.scheduleSearchButton.visibility = if (data.search == null) View.GONE else View.VISIBLE
        binding.scheduleSearchButton.setOnClickListener { viewModel.dispatch(ScheduleAction.User.TappedSearch) }
        viewModel.dispatch(ScheduleAction.ScreenLoaded(this))
        val layout = if (data.defaultDisplayMode == DisplayMode.DAILY) DatePickerView.DatePickerLayout.DAILY else DatePickerView.DatePickerLayout.MONTHLY
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filteringHandler.state.collect { filtering ->
                binding.filterBar.visibility = if (filtering?.filters.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.filterBar.setState(viewModel.getFilteringState(this@ScheduleListFragment))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dateFlow.collect { picker ->
                binding.datePicker.visibility = if (picker == null) View.GONE else View.VISIBLE
                picker?.let { binding.datePicker.showDates(it.dates, layout, it.selectedDate) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedViewFlow.combine(viewModel.timeSlotFlow) { view, timeline -> (timeline as? TimelineUiState.Content).takeIf { view == SelectedView.Timeline } }
                .collect { timeline ->
                    binding.timeline.visibility = if (timeline == null) View.GONE else View.VISIBLE
                    binding.scheduleList.visibility = if (timeline == null) View.VISIBLE else View.GONE
                    timeline?.let { timelineAdapter.submitItems(it.items) }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.itemsFlow.collect { state ->
                @Suppress("UNCHECKED_CAST")
                val items = (state as? ScheduleItemsUiState.Content)?.items as List<ScheduleListItem>?
                // The list is taken now: the diff ends later, when this view may already be gone.
                val scheduleList = binding.scheduleList
                adapter.submitList(items.orEmpty()) {
                    scheduleList.scrollToPosition(ScheduleListViewModel.findCurrentItemIndex(items.orEmpty()))
                }
            }
        }
    }
}
