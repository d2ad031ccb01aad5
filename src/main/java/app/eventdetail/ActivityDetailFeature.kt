/*
 * Registers the activity detail dialog as a navigation feature. parseParams decodes the incoming
 * JSON parameters into ActivityDetailData, and buildDialog maps that data onto layout data for an
 * ActivityDetailFragment. createRedirectionHash ties the dialog to this feature's key and the
 * activity id, so navigation can point back to the same item.
 */
package app.eventdetail

import androidx.fragment.app.DialogFragment
import app.resolution.unwrapInstance
import config.AppConfig
import injection.dependencyContainer
import logging.error
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.event.details.initializer.ActivityDetailData
import com.allevan.leapmobile.event.details.initializer.ActivityDetailLayoutData
import com.allevan.leapmobile.event.details.ui.ActivityDetailFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import navigation.initializer.AbstractFeatureInitializer

class ActivityDetailFeature : AbstractFeatureInitializer<ActivityDetailData>() {

    override val key = FEATURE_KEY

    override fun parseParams(params: JsonElement): ActivityDetailData {
        val serializable = ComponentSerializable.Companion
        // The shared Json instance comes from the dependency container
        val json = unwrapInstance((dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
        try {
            return json.decodeFromJsonElement(ActivityDetailData.serializer(), params)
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
    override fun buildDialog(data: ActivityDetailData): DialogFragment = ActivityDetailFragment(
        data = ActivityDetailLayoutData(
            id = data.id,
            schedule = data.schedule,
            title = data.title,
            favorites = data.favorites,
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
    override fun createRedirectionHash(data: ActivityDetailData) = RedirectionHash(FEATURE_KEY, "${data.id}")

    companion object {
        // @JvmField exposes FEATURE_KEY to Java as a plain static field, not through a getter.
        @JvmField
        val FEATURE_KEY = FeatureKey("Event.ActivityDetail", 1)
    }
}
