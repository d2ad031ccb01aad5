/*
 * Turns a feature's JSON navigation parameters into an event pass dialog. parseParams decodes the
 * JSON into EventPassData, and buildDialog and createRedirectionHash then read that data. Both
 * redirection hashes are built from the companion's featureKey with a null second argument, so the
 * dialog and the navigation layer carry the same hash.
 */
package eventpass

import androidx.fragment.app.DialogFragment
import logging.logError
import core.AppUtils
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.eventpass.initializer.EventPassData
import com.allevan.leapmobile.pelvalia.eventpass.initializer.EventPassLayoutData
import com.allevan.leapmobile.pelvalia.eventpass.ui.EventPassFragment
import app.serialization.ComponentSerializable
import config.AppConfig
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import navigation.initializer.AbstractFeatureInitializer

internal class EventPassFeature : AbstractFeatureInitializer<EventPassData>() {
    override val key = featureKey

    override fun parseParams(params: JsonElement): EventPassData {
        val decodingOwner = ComponentSerializable
        // The Json instance is fetched from the app's AppConfig container on every call, so
        // AppUtils.getApp() must return an AppConfig or the cast throws.
        val json =
            CoroutineBridge.unwrap(
                (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>())),
            ) as Json
        return try {
            json.decodeFromJsonElement(EventPassData.serializer(), params)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "JsonElement decoding of ${decodingOwner.javaClass} went wrong: ${e.message}",
            )
            // Only SerializationException is logged, with the ComponentSerializable class in the
            // message, and it is rethrown so the caller still fails; other exceptions pass through
            // unlogged.
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildDialog(navArgs: EventPassData): DialogFragment {
        return EventPassFragment(
            EventPassLayoutData(
                analytics = navArgs.analytics,
                redirectionHash = RedirectionHash(featureKey, null),
                screenshotProtectionEnabled = navArgs.screenshotProtectionEnabled,
                widgetCollectionKey = navArgs.widgetCollectionKey,
            ),
        )
    }

    override fun createRedirectionHash(navArgs: EventPassData): RedirectionHash {
        return RedirectionHash(featureKey, null)
    }

    companion object {
        /**
         * Used by key and by both redirection hashes, so changing it changes all three together.
         */
        val featureKey = FeatureKey("Pelvalia.EventPass", 1)
    }
}
