package app.multiproject

import com.allevan.leapmobile.core.content.manager.CurrentProjectTagProvider
import com.allevan.leapmobile.core.timezone.TimezoneProvider
import solsaria.ProjectSwitchingViewState

/**
 * Builds a new ProjectSwitchingViewState, passing both providers in the same order.
 */
fun ProjectTagProviderFactory(currentProjectTagProvider: CurrentProjectTagProvider, timezoneProvider: TimezoneProvider) = ProjectSwitchingViewState(
    currentProjectTagProvider,
    timezoneProvider,
)
