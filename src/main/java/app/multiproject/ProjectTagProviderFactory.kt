/*
 * Builds a new ProjectSwitchingViewState on each call from the given project info and time zone
 * source.
 */
package app.multiproject

import app.content.manager.ProjectInfo
import app.timezone.TimeZoneSource
import solsaria.ProjectSwitchingViewState

fun ProjectTagProviderFactory(currentProjectTagProvider: ProjectInfo, timezoneProvider: TimeZoneSource) = ProjectSwitchingViewState(
    currentProjectTagProvider,
    timezoneProvider,
)
