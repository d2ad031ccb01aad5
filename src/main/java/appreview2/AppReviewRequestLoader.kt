/*
 * Reads the stored JSON for a key and decodes it into a list of AppReviewRequest, using a Json
 * instance taken from the app container. If nothing is stored, it returns the default value.
 * Malformed text is logged, and the SerializationException is rethrown to the caller.
 */
package appreview2

import bridge.CoroutineBridge
import container.api.ArgsBundle
import logging.logError
import app.serialization.ComponentSerializable
import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import com.allevan.leapmobile.lorroren.appreview.localstorage.AppReviewRequest
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AppReviewRequestLoader(
    private val storage: LocalStorage,
    private val key: StorageKey,
    private val defaultValue: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        val storedJson = storage[key] ?: return defaultValue

        val owner = ComponentSerializable.Companion
        // Resolved with Unit as the qualifier, while the saver resolves its Json with
        // "localStorage".
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(
                Json::class,
                Unit,
                ArgsBundle(*arrayOf<Any>())
            )
        )

        val decoded = try {
            json.decodeFromString(
                ListSerializer(AppReviewRequest.serializer()),
                storedJson
            )
        } catch (e: SerializationException) {
            // The message names the ComponentSerializable companion's class, not AppReviewRequest.
            logError(AppUtils.getApp().logger, "String decoding of ${owner.javaClass} went wrong: ${e.message}")
            throw e
        }
        return decoded ?: defaultValue
    }
}
