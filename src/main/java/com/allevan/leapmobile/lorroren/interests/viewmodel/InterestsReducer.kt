/*
 * Turns picker actions into new InterestsState values and writes taps into the selected-interests
 * setting. Loading builds the whole state from the layout data. A tap first writes the selection,
 * then rebuilds only the interest list from the stored selection and returns
 * InterestsRemoteStateChanged as a follow-up action. Close and remote-state actions leave the
 * state as it is.
 */
package com.allevan.leapmobile.lorroren.interests.viewmodel

import kotlinx.coroutines.flow.flowOf
import settings.settings
import app.flows.Binding
import app.flows.withNoAction
import interests.InterestsConfigurationSerializer
import app.interests.InterestState
import app.interests.InterestsState
import localization.Localizer
import app.storage3.UrlPlaceholderResolver

internal class InterestsReducer(
    private val localizer: Localizer,
    private val settingsStore: UrlPlaceholderResolver,
    private val stateHolder: InterestsConfigurationSerializer,
) : Binding<InterestsState, InterestsAction> {
    override fun reduce(
        state: InterestsState,
        action: InterestsAction
    ): Binding.Result<InterestsState> {
        return when (action) {
            is InterestsAction.LoadInitialState -> {
                val layoutData = action.data
                (
                    InterestsState(
                        title = localizer.localizeOrKey(layoutData.title),
                        subtitle = layoutData.subtitle?.let { localizer.localize(it) },
                        buttonTitle = localizer.localizeOrKey("common.confirm"),
                        interests = buildInterests()
                    )
                ).withNoAction()
            }
            is InterestsAction.InterestTapped -> {
                with(action) {
                    // The stored selection changes before buildInterests runs, so the rebuilt list
                    // already shows the tapped interest in its new state.
                    if (isSelected) {
                        settingsStore.settings.selectedInterests().value += id
                    } else {
                        settingsStore.settings.selectedInterests().value -= id
                    }
                }
                // Title, subtitle and button title are copied over unchanged, and the follow-up
                // flow emits InterestsRemoteStateChanged once, which is the action
                // InterestsRemoteStateSaver answers by saving the selection.
                Binding.Result(
                    InterestsState(
                        title = state.title,
                        subtitle = state.subtitle,
                        buttonTitle = state.buttonTitle,
                        interests = buildInterests(),
                    ),
                    listOf(flowOf(InterestsAction.InterestsRemoteStateChanged)),
                )
            }
            is InterestsAction.InterestsClosed,
            is InterestsAction.InterestsRemoteStateChanged -> state.withNoAction()
        }
    }

    private fun buildInterests(): List<InterestState> {
        val selectedInterests = settingsStore.settings.selectedInterests().value
        // Interests are sorted by their order field before mapping; a null configuration gives an
        // empty list, and stored ids that are absent from the configuration never appear.
        return stateHolder.configFlow.value?.interests?.sortedBy { it.order }
            ?.map { interest ->
                InterestState(
                    id = interest.id,
                    title = localizer.localizeOrKey(interest.name),
                    selected = selectedInterests.contains(interest.id),
                )
            } ?: emptyList()
    }
}
