/*
 * Registers the schedule item detail dialog as a navigation feature. parseParams decodes the
 * incoming JSON parameters into ScheduleItemDetailData, and buildDialog maps that data onto layout
 * data for a ScheduleItemDetailFragment. createRedirectionHash pairs this feature's key with the
 * item id, so a later redirection can reopen the same schedule item.
 */
package app.eventdetail

import androidx.fragment.app.DialogFragment
import app.resolution.unwrapInstance
import config.AppConfig
import injection.dependencyContainer
import logging.error
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.event.details.initializer.ScheduleItemDetailData
import com.allevan.leapmobile.event.details.initializer.ScheduleItemDetailLayoutData
import com.allevan.leapmobile.event.details.ui.ScheduleItemDetailFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import navigation.initializer.AbstractFeatureInitializer

class ScheduleItemDetailFeature : AbstractFeatureInitializer<ScheduleItemDetailData>() {

    override val key = FEATURE_KEY

    override fun parseParams(params: JsonElement): ScheduleItemDetailData {
        val serializable = ComponentSerializable.Companion
        // The shared Json instance comes from the dependency container
        val json = unwrapInstance((dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
        try {
            return json.decodeFromJsonElement(ScheduleItemDetailData.serializer(), params)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.error("JsonElement decoding of ${serializable.javaClass} went wrong: ${e.message}")
            // The failure is only logged here, and rethrowing leaves the handling of bad
            // parameters to the caller.
            throw e
        }
    }

    /**
     * A missing isFavorite is shown as false. The other fields are passed through unchanged, and
     * the redirection hash comes from the same data.
     */
    override fun buildDialog(data: ScheduleItemDetailData): DialogFragment = ScheduleItemDetailFragment(
        data = ScheduleItemDetailLayoutData(
            id = data.id,
            schedule = data.schedule,
            tags = data.tags,
            subtitle = data.subtitle,
            isFavorite = data.isFavorite ?: false,
            analytics = data.analytics,
            redirectionHash = createRedirectionHash(data),
        )
    )

    /**
     * The id is string-interpolated, so the hash gets its toString() text whatever type id has.
     */
    override fun createRedirectionHash(data: ScheduleItemDetailData) = RedirectionHash(FEATURE_KEY, "${data.id}")

    companion object {
        // @JvmField exposes FEATURE_KEY to Java as a plain static field, not through a getter.
        @JvmField
        val FEATURE_KEY = FeatureKey("Event.ScheduleItemDetail", 1)
    }
}
