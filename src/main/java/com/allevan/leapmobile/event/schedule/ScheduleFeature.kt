/*
 * Registers the event schedule feature with the navigation layer. parseParams decodes a raw
 * JsonElement into ScheduleData, and buildDialog maps that data onto ScheduleLayoutData and
 * returns a ScheduleListFragment for it. FEATURE_KEY is shared by the key property and by the
 * redirection hash, so both identify the screen the same way.
 */
package com.allevan.leapmobile.event.schedule

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import config.AppConfig
import navigation.initializer.AbstractFeatureInitializer
import injection.dependencyContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import bridge.CoroutineBridge.unwrap

class ScheduleFeature : AbstractFeatureInitializer<ScheduleData>() {

    override val key: FeatureKey = FEATURE_KEY

    /**
     * Copies each ScheduleData field into the layout data, using false when editMyInterests is
     * null and DisplayMode.DAILY when defaultDisplayMode is null; redirectionId comes from
     * createRedirectionHash on the same params.
     */
    override fun buildDialog(params: ScheduleData): DialogFragment {
        val data = with(params) {
            ScheduleLayoutData(
                    title = title,
                    allDayItemLabel = allDayItemLabel,
                    subtitle = subtitle,
                    description = description,
                    selectedView = selectedView,
                    filteringInfo = filteringInfo,
                    reminders = reminders,
                    timeline = timeline,
                    search = search,
                    widgetCollections = widgetCollections,
                    favoriteEditing = favoriteEditing,
                    favoriteConfig = favoriteConfig,
                    interestsData = interests,
                    isInterestsEditable = editMyInterests ?: false,
                    defaultDisplayMode = defaultDisplayMode ?: DisplayMode.DAILY,
                    editMyInterestsParams = editMyInterestsParams,
                    screenName = screenNameAnalytics,
                    redirectionId = createRedirectionHash(this)
            )
        }

        return ScheduleListFragment(data)
    }

    override fun parseParams(params: JsonElement): ScheduleData {
        // The Json instance is resolved from the dependency container
        val container = dependencyContainer()
        // The container must be an AppConfig or the cast throws ClassCastException; the resolved
        // value goes through unwrap and is then cast to Json.
        val json = unwrap((container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(ScheduleData.serializer(), params)
        } catch (e: SerializationException) {
            logError(
                    (dependencyContainer() as AppConfig).logger,
                    "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * Two ScheduleData values with the same analytics screen name give equal hashes, since only
     * FEATURE_KEY and screenName go into it.
     */
    override fun createRedirectionHash(params: ScheduleData): RedirectionHash =
            RedirectionHash(FEATURE_KEY, params.screenNameAnalytics.screenName)

    companion object {
        // The feature's identity is this name and version.
        val FEATURE_KEY = FeatureKey(
                name = "Event.Schedule",
                version = 1
        )
    }
}
