/*
 * Turns a JSON tree into ProjectSwitcherData and then into ProjectSwitcherLayoutData.
 * decodeProjectSwitcherData runs first, using the Json instance resolved from the dependency
 * container. toLayoutData then copies each decoded project field by field, and adds onboarding
 * page data only when a page name is supplied.
 */
package com.allevan.leapmobile.lorroren.multiproject

import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import config.AppConfig
import injection.dependencyContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle

internal fun decodeProjectSwitcherData(
    container: JsonElement,
): ProjectSwitcherData {
    val companion = ComponentSerializable.Companion
    // Resolve the shared Json instance from the dependency container
    val json = CoroutineBridge.unwrap(
        dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
    ) as Json
    // Only SerializationException is handled here: it is logged through the AppConfig logger and
    // then rethrown, so callers still see the failure and no fallback value is produced.
    return try {
        json.decodeFromJsonElement(ProjectSwitcherData.serializer(), container)
    } catch (e: SerializationException) {
        logError(
            (dependencyContainer() as AppConfig).logger,
            "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
        )

        throw e
    }
}

/**
 * A project with no date still gets a ProjectDate, with null start and end, rather than a null
 * date.
 */
internal fun ProjectSwitcherData.toLayoutData(
    onboardingPageName: String?
): ProjectSwitcherLayoutData {
    // Passing null for onboardingPageName leaves onboardingPageLayoutData null, while a name
    // becomes the pageId next to the decoded onboardingAnalytics.
    return ProjectSwitcherLayoutData(
        projects = projects.map { project ->
            ProjectSwitcherLayoutData.Project(
                name = project.name,
                date = ProjectSwitcherLayoutData.Project.ProjectDate(
                    start = project.date?.start,
                    end = project.date?.end
                ),
                image = project.image,
                content = ProjectSwitcherLayoutData.Project.Content(
                    project = project.content.project,
                    otaApiUrl = project.content.otaApiUrl
                )
            )
        },
        analytics = analytics,
        onboardingPageLayoutData = onboardingPageName?.let { name ->
            OnboardingPageLayoutData(
                pageId = name,
                onboardingAnalytics = onboardingAnalytics
            )
        }
    )
}
