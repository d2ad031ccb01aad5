/*
 * Registers a dialog feature under a fixed key. parseParams decodes incoming JSON into BadgesData,
 * and buildDialog turns that data into a BadgesFragment. The fragment's layout data carries the
 * analytics, the url and a redirection hash built from the same key and url. A decoding failure is
 * logged and rethrown, so no partly filled BadgesData is ever returned.
 */
package app.badges2

import androidx.fragment.app.DialogFragment
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.badges.initializer.BadgesData
import com.allevan.leapmobile.pelvalia.badges.initializer.BadgesLayoutData
import com.allevan.leapmobile.pelvalia.badges.ui.BadgesFragment
import app.serialization.ComponentSerializable
import di.dependencyContainer
import container.api.ArgsBundle
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import navigation.initializer.AbstractFeatureInitializer
import kotlin.Unit
/**
 * Badges feature initializer
 *
 */
internal class BadgesFeature : AbstractFeatureInitializer<BadgesData>() {
    override val key: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): BadgesData {
        // The Json instance is resolved from the dependency container on every call, so decoding
        // follows whatever configuration is registered there.
        val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(BadgesData.serializer(), params)
        } catch (e: SerializationException) {
            dependencyContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            // Rethrowing after logging keeps the failure visible to the caller; there is no
            // fallback value.
            throw e
        }
    }

    override fun buildDialog(params: BadgesData): DialogFragment {
        return BadgesFragment(
            BadgesLayoutData(
                analytics = params.analytics,
                redirectionHash = createRedirectionHash(params),
                url = params.url,
            )
        )
    }

    override fun createRedirectionHash(params: BadgesData): RedirectionHash {
        // Only the feature key and the url go into the hash, so the analytics in the params never
        // affect it.
        return RedirectionHash(FEATURE_KEY, params.url)
    }

    companion object {
        val FEATURE_KEY = FeatureKey(
            name = "Pelvalia.Badges",
            version = 1,
        )
    }
}
