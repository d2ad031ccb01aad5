package com.allevan.leapmobile.lorroren.filtering

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Keeps one [FilteringState] per mode, built from the recipe's [FilteringInfo] of that mode (a
 * null info: the mode has no filtering). Every update replaces the state with a new one, so the
 * flows emit it.
 */
class DefaultFilteringHandler(
    mode: FilteringHandler.Mode,
    filters: Map<FilteringHandler.Mode, FilteringInfo?>,
) : FilteringHandler {

    private val modeFlow = MutableStateFlow(mode)

    private val states = MutableStateFlow(
        filters.mapNotNull { (key, info) -> info?.let { key to FilteringState(it) } }.toMap()
    )

    override var mode: FilteringHandler.Mode
        get() = modeFlow.value
        set(value) {
            modeFlow.value = value
        }

    override val filteringInfo: FilteringInfo?
        get() = states.value[mode]?.let(::FilteringInfo)

    override val state: Flow<FilteringState?> =
        // A mode switch emits even when both modes have the same (or no) filtering, so the lists
        // that follow the predicate rebuild for the new mode.
        combine(modeFlow, states) { current, all -> current to all[current] }.distinctUntilChanged().map { it.second }

    override val computedPredicate: Flow<FilteringPredicate.FilteringPredicateComputed?> =
        state.map { current ->
            // A FILTER reference stands for the checked options of the filter of that id.
            current?.predicate?.compute { filterId -> current.filters[filterId]?.toPredicate() }
        }

    override fun update(update: FilteringState.Update) {
        states.update { all ->
            val current = all[mode] ?: return@update all
            all + (mode to current.updated(update))
        }
    }

    private fun FilteringState.updated(update: FilteringState.Update): FilteringState =
        FilteringState(predicate, filters.mapValues { (filterId, action) ->
            if (filterId != update.filterId) return@mapValues action
            when (action) {
                is FilteringState.FilterAction.CheckBox -> FilteringState.FilterAction.CheckBox(
                    label = action.label,
                    operator = action.operator,
                    options = action.options.mapTo(ArrayList()) { option ->
                        val checked = when (val change = update.action) {
                            FilteringState.Update.UpdateAction.ClearAction -> false
                            is FilteringState.Update.UpdateAction.ToggleCheckBoxOption ->
                                if (option == change.option) !option.checked else option.checked
                        }
                        FilteringState.FilterAction.CheckBox.CheckBoxOption(
                            FilterInfo.CheckBox.Option(option.label, option.predicate, checked)
                        )
                    }
                ).also { it.index = action.index }
            }
        })
}
