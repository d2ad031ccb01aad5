/*
 * Reports interests-picker analytics and never changes the state: every action returns the
 * incoming state with no follow-up action. Loading sends a screen view, a tap sends a select or
 * unselect event for the tapped interest, and closing sends one event carrying the interests that
 * are currently selected. Taps and closes resolve ids against the current value of the interests
 * configuration, so an id the configuration lacks produces no event data.
 */
package com.allevan.leapmobile.lorroren.interests.viewmodel

import analytics.ScreenViewEvent
import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData
import settings.settings
import app.flows.Binding
import app.flows.withNoAction
import interests.InterestsConfigurationSerializer
import app.di2.CloseInterestsPickerAction
import app.di2.SelectInterestAction
import app.di2.UnselectInterestAction
import app.interests.InterestsState
import localization.Localizer
import app.metrics.MetricsTracker
import app.storage3.UrlPlaceholderResolver
import tracking.ScreenTrackingEvent

internal class InterestsEffectHandler(
    private val eventDispatcher: MetricsTracker,
    private val localizer: Localizer,
    private val stateHolder: InterestsConfigurationSerializer,
    private val settingsStore: UrlPlaceholderResolver,
    private val layoutData: InterestsLayoutData
) : Binding<InterestsState, InterestsAction> {
    override fun reduce(
        state: InterestsState,
        action: InterestsAction
    ): Binding.Result<InterestsState> {
        // Only the flow is held here, and each branch reads its current value at the moment it
        // runs.
        val configFlow = stateHolder.configFlow

        when (action) {
            is InterestsAction.LoadInitialState -> {
                // Don't track the screen view if this interests picker is part of an onboarding page
                if (action.data.onboardingPageLayoutData == null) {
                    eventDispatcher.track(
                        ScreenTrackingEvent(
                            ScreenViewEvent(action.data.analytics.screenName, "interests_picker")
                        )
                    )
                }
            }
            is InterestsAction.InterestTapped -> {
                // If the configuration is still null or has no interest with this id, nothing is
                // tracked for the tap.
                val interest = configFlow.value?.interests?.find { it.id == action.id }
                if (interest != null) {
                    val interestId = interest.id
                    val interestName = interest.analyticsName

                    // isSelected is the state the tap moves the interest to, so true sends the
                    // select event and false sends the unselect event.
                    if (action.isSelected) {
                        eventDispatcher.track(
                            SelectInterestAction(
                                interestName,
                                interestId,
                                layoutData.analytics.screenName
                            )
                        )
                    } else {
                        eventDispatcher.track(
                            UnselectInterestAction(
                                interestName,
                                interestId,
                                layoutData.analytics.screenName
                            )
                        )
                    }
                }
            }
            is InterestsAction.InterestsClosed -> {
                val interests = configFlow.value?.interests ?: emptyList()
                // Stored ids are resolved in their stored order, and ids with no matching
                // configured interest are dropped; for example, stored ids "a" and "x" with only
                // "a" and "b" configured yield just interest "a".
                val selectedInterests = settingsStore.settings.selectedInterests().value
                    .map { interestId ->
                        interests.find { interest ->
                            interest.id == interestId
                        }
                    }
                    .filterNotNull()
                eventDispatcher.track(
                    CloseInterestsPickerAction(
                        localizer,
                        selectedInterests,
                        layoutData.analytics.screenName
                    )
                )
            }
            is InterestsAction.InterestsRemoteStateChanged -> {
                // noop
            }
        }

        return state.withNoAction()
    }
}
