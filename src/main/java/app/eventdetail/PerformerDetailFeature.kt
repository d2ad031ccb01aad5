/*
 * Registers the performer detail dialog as a navigation feature. parseParams decodes the incoming
 * JSON parameters into PerformerDetailData, and buildDialog maps that data onto layout data for a
 * PerformerDetailFragment. createRedirectionHash pairs this feature's key with the performer id,
 * so a later redirection can reopen the same performer.
 */
package app.eventdetail

import androidx.fragment.app.DialogFragment
import app.resolution.unwrapInstance
import config.AppConfig
import injection.dependencyContainer
import logging.error
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.event.details.initializer.PerformerDetailData
import com.allevan.leapmobile.event.details.initializer.PerformerDetailLayoutData
import com.allevan.leapmobile.event.details.ui.PerformerDetailFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import navigation.initializer.AbstractFeatureInitializer

class PerformerDetailFeature : AbstractFeatureInitializer<PerformerDetailData>() {

    override val key = FEATURE_KEY

    override fun parseParams(params: JsonElement): PerformerDetailData {
        val serializable = ComponentSerializable.Companion
        // The shared Json instance comes from the dependency container
        val json = unwrapInstance((dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
        try {
            return json.decodeFromJsonElement(PerformerDetailData.serializer(), params)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.error("JsonElement decoding of ${serializable.javaClass} went wrong: ${e.message}")
            // The failure is only logged here, and rethrowing leaves the handling of bad
            // parameters to the caller.
            throw e
        }
    }

    /**
     * A missing isFavorite is shown as false. The other fields, including editing and
     * scheduleItemRoute, pass through unchanged, and the redirection hash comes from the same
     * data.
     */
    override fun buildDialog(data: PerformerDetailData): DialogFragment = PerformerDetailFragment(
        data = PerformerDetailLayoutData(
            id = data.id,
            editing = data.editing,
            name = data.name,
            summary = data.summary,
            tags = data.tags,
            subtitle = data.subtitle,
            isFavorite = data.isFavorite ?: false,
            analytics = data.analytics,
            redirectionHash = createRedirectionHash(data),
            scheduleItemRoute = data.scheduleItemRoute,
        )
    )

    /**
     * data.id is passed to the hash directly, without string interpolation.
     */
    override fun createRedirectionHash(data: PerformerDetailData) = RedirectionHash(FEATURE_KEY, data.id)

    companion object {
        // @JvmField exposes FEATURE_KEY to Java as a plain static field, not through a getter.
        @JvmField
        val FEATURE_KEY = FeatureKey("Event.PerformerDetail", 1)
    }
}
