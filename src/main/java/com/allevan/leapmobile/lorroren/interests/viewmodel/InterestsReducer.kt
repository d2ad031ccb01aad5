package com.allevan.leapmobile.lorroren.interests.viewmodel

import extensions.lookupOrDefault
import extensions.lookupOrNull
import extensions.userSettings
import app.flows.Binding
import flows.BindingResult
import interests.InterestsConfigurationSerializer
import app.interests.InterestState
import app.interests.InterestsState
import localization.Localizer
import results.withActions
import results.withNoAction
import app.storage3.UrlPlaceholderResolver

/**
 * Besides building state, this reducer writes taps to user settings, which is the only source of
 * each interest's selected flag.
 */
internal class InterestsReducer(
    private val localizer: Localizer,
    private val settingsStore: UrlPlaceholderResolver,
    private val stateHolder: InterestsConfigurationSerializer,
) : Binding<InterestsState, InterestsAction> {
    override fun handle(
        state: InterestsState,
        action: InterestsAction
    ): BindingResult<InterestsState, InterestsAction> {
        return when (action) {
            is InterestsAction.LoadInitialState -> {
                val layoutData = action.data
                withNoAction(
                    InterestsState(
                        title = localizer.lookupOrDefault(layoutData.title),
                        subtitle = localizer.lookupOrNull(layoutData.subtitle),
                        buttonTitle = localizer.lookupOrDefault("common.confirm"),
                        interests = buildInterests()
                    )
                )
            }
            is InterestsAction.InterestTapped -> {
                with(action) {
                    if (isSelected) {
                        // The settings must be written before buildInterests runs, because it
                        // reads the selection back from them.
                        settingsStore.preferences.userSettings().selectedInterests().value += id
                    } else {
                        settingsStore.preferences.userSettings().selectedInterests().value -= id
                    }
                }
                // Title, subtitle and button title are carried over and only the list is rebuilt.
                // InterestsRemoteStateChanged is chained so the saver runs with the updated
                // selection.
                withActions(
                    InterestsState(
                        title = state.title,
                        subtitle = state.subtitle,
                        buttonTitle = state.buttonTitle,
                        interests = buildInterests(),
                    ),
                    InterestsAction.InterestsRemoteStateChanged,
                )
            }
            is InterestsAction.InterestsClosed,
            is InterestsAction.InterestsRemoteStateChanged -> withNoAction(state)
        }
    }

    /**
     * Lists configured interests by ascending order, for example orders 3, 1, 2 become 1, 2, 3.
     * The list is empty until the config loads, and stored ids not in the config are ignored.
     */
    private fun buildInterests(): List<InterestState> {
        val selectedInterests = settingsStore.preferences.userSettings().selectedInterests().value
        return stateHolder.configFlow.value?.interests?.sortedBy { it.order }
            ?.map { interest ->
                InterestState(
                    id = interest.id,
                    name = localizer.lookupOrDefault(interest.name),
                    selected = selectedInterests.contains(interest.id),
                )
            } ?: emptyList()
    }
}
