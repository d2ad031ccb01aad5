/*
 * Registers the schedule reminders feature under a fixed feature key. parseParams decodes the JSON
 * parameters into RemindersData with the container's Json instance, buildDialog wraps the
 * analytics data in a RemindersFragment, and createRedirectionHash derives the hash from the key
 * and the analytics screen name.
 */
package app.reminders

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.event.reminders.RemindersData
import com.allevan.leapmobile.event.reminders.RemindersLayoutData
import com.allevan.leapmobile.event.reminders.ui.RemindersFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import config.AppConfig as AppContainer
import injection.dependencyContainer as appContainer
import bridge.CoroutineBridge.unwrap
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.error
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import app.serialization.ComponentSerializable as JsonParsing

class RemindersFeature : AbstractFeatureInitializer<RemindersData>() {

    companion object {
        val SCHEDULE_REMINDERS_KEY = FeatureKey("Event.ScheduleReminders", 1)
    }

    override val key = SCHEDULE_REMINDERS_KEY

    override fun parseParams(params: JsonElement): RemindersData {
        // The Json instance is resolved from the dependency container on every call and unwrapped
        // from the bridge before decoding.
        val json = unwrap((appContainer() as AppContainer).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(RemindersData.serializer(), params)
        } catch (e: SerializationException) {
            // Log the failure and rethrow it to the caller
            (appContainer() as AppContainer).logger.error(
                "JsonElement decoding of ${JsonParsing.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrowing hands malformed parameters back to the caller; the log line records only
            // the exception message.
            throw e
        }
    }

    /**
     * The redirection hash here is built the same way as in createRedirectionHash, from the
     * feature key and the screen name, so both give the same hash for the same data.
     */
    override fun buildDialog(featureData: RemindersData): DialogFragment = RemindersFragment(RemindersLayoutData(
        analytics = featureData.analytics,
        redirectionHash = RedirectionHash(featureKey = key, identifier = featureData.analytics.screenName)
    ))

    /**
     * Two RemindersData values with the same screen name map to the same hash, whatever their
     * other fields.
     */
    override fun createRedirectionHash(featureData: RemindersData): RedirectionHash = RedirectionHash(featureKey = key, identifier = featureData.analytics.screenName)
}
