/*
 * Computes the next tab bar state for each action: a load builds item states from layout data,
 * taps and redirects move the selection, and back navigation pops the tab history. Every branch
 * returns the state with no follow-up action. Both helpers keep selectedIndex, each isSelected
 * flag and tabHistory in step.
 */
package com.allevan.leapmobile.lorroren.tabBar.viewmodel

import com.allevan.leapmobile.lorroren.tabBar.TabBarData
import com.allevan.leapmobile.lorroren.tabBar.TabBarLayoutData
import app.flows.Binding
import localization.Localizer
import app.flows.withNoAction

internal class TabBarReducer(
    private val localizer: Localizer,
) : Binding<Any, Any> {

    override fun reduce(
        state: Any,
        action: Any,
    ): Binding.Result<Any> {
        val stateCast: TabBarState = state as TabBarState
        val actionCast: TabBarAction = action as TabBarAction
        val selectedIndex: Int = stateCast.selectedIndex
        val tabHistory: List<Int> = stateCast.tabHistory

        return when (actionCast) {
            is TabBarAction.LoadInitialTabData -> {
                val data: TabBarLayoutData = actionCast.data
                // A negative selectedIndex means no tab has been chosen yet, so the layout's
                // default is used; an existing selection survives a reload.
                val resolvedIndex: Int = if (selectedIndex < 0) data.defaultTabIndex else selectedIndex
                val itemStates: List<TabItemState> = data.items.mapIndexed { index: Int, item: TabBarData.Item ->
                    TabItemState(
                        text = localizer.localizeOrKey(item.key),
                        iconName = item.iconName,
                        isSelected = index == resolvedIndex,
                        onClickAction = TabBarAction.TabSelected(index),
                        analytics = item.analytics,
                    )
                }
                // A reload keeps any earlier history and seeds only an empty one, e.g. with [2]
                // when the resolved tab is 2.
                val history: List<Int> = if (tabHistory.isEmpty()) listOf(resolvedIndex) else tabHistory
                TabBarState(
                    selectedIndex = resolvedIndex,
                    itemStates = itemStates,
                    tabHistory = history,
                ).withNoAction()
            }
            is TabBarAction.TabSelected -> {
                val tabIndex: Int = actionCast.index
                when {
                    tabIndex == selectedIndex -> {
                        // Tapping the tab already shown leaves selection and history alone and
                        // only bumps refreshToken, e.g. from 3 to 4.
                        stateCast.copy(refreshToken = stateCast.refreshToken + 1).withNoAction()
                    }
                    else -> {
                        selectTab(stateCast, tabIndex).withNoAction()
                    }
                }
            }
            is TabBarAction.TabRedirected -> {
                // Unlike a tap, a redirect to the tab already selected returns the state
                // unchanged, with no refreshToken bump.
                selectTab(stateCast, actionCast.index).withNoAction()
            }
            is TabBarAction.NavigateBack -> when {
                // With one entry or none there is nowhere to go back to, so the state is returned
                // as is.
                tabHistory.size <= 1 -> stateCast.withNoAction()
                else -> {
                    val remainingHistory: List<Int> = tabHistory.dropLast(1)
                    val newSelectedIndex: Int = remainingHistory.last()
                    // E.g. history [0, 2, 1] becomes [0, 2] and tab 2 is selected.
                    rebuildWithSelection(stateCast, newSelectedIndex, remainingHistory).withNoAction()
                }
            }
        }
    }

    private companion object {

        // The last history entry is the selected tab, the first one the tab the history started from.
        fun selectTab(
            state: TabBarState,
            newIndex: Int,
        ): TabBarState {
            val newSelectedIndex: Int = newIndex
            if (newSelectedIndex == state.selectedIndex) return state
            val updatedHistory: List<Int> = state.tabHistory.let { previous ->
                val currentIndex: Int = previous.first()
                // Returning to the starting tab keeps it first and also appends it, e.g. [0, 2, 1]
                // with 0 selected gives [0, 2, 1, 0].
                if (newSelectedIndex == currentIndex) {
                    val current = listOf(currentIndex)
                    val rest: List<Int> = previous
                        .drop(1)
                        .filterNot { index: Int -> index == currentIndex }
                    current + rest + current
                } else {
                    // Any other tab is removed wherever it appeared and then appended, e.g. [0, 2,
                    // 1, 2] with 1 selected gives [0, 2, 2], then [0, 2], then [0, 2, 1].
                    buildList {
                        // Consecutive duplicates left by the removal are collapsed.
                        previous
                            .filterNot { index: Int -> index == newSelectedIndex }
                            .fold(emptyList<Int>()) { acc: List<Int>, index: Int ->
                                when {
                                    acc.isEmpty() || acc.last() != index -> acc + index
                                    else -> acc
                                }
                            }
                            .also { addAll(it) }
                        add(newSelectedIndex)
                    }
                }
            }
            return rebuildWithSelection(state, newSelectedIndex, updatedHistory)
        }

        /**
         * Only isSelected is rewritten on the items; text, icons, click actions and analytics
         * carry over from the current state.
         */
        fun rebuildWithSelection(
            state: TabBarState,
            index: Int,
            history: List<Int>,
        ): TabBarState = state.copy(
            selectedIndex = index,
            itemStates = state.itemStates.mapIndexed { i: Int, itemState: TabItemState ->
                itemState.copy(isSelected = i == index)
            },
            tabHistory = history,
        )
    }
}
