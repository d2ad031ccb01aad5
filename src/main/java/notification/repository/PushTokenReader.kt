/*
 * Reads the push token from LocalStorage by decoding the stored JSON as a nullable String. It
 * falls back to the default value when the key is absent.
 */
package notification.repository

import injection.dependencyContainer
import container.api.ArgsBundle
import logging.logError
import bridge.CoroutineBridge.requireInstance
import app.storage3.LocalStorage
import app.storage3.StorageKey
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class PushTokenReader(private val container: LocalStorage, private val key: StorageKey, private val defaultValue: String) : () -> String {
    override fun invoke(): String {
        val storedString = container.get(key) ?: return defaultValue

        val json = requireInstance(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()))
        val serialized = try {
            json.decodeFromString(String.serializer().nullable, storedString)
        } catch(e: SerializationException) {
            logError(
                dependencyContainer().logger,
                "String decoding of ${String::class.java} went wrong: ${e.message}"
            )
            // Decoding failures are logged and then rethrown, so malformed stored text reaches the
            // caller instead of yielding the default.
            throw e
        }

        // Stored text null decodes to null and therefore also returns the default, while stored
        // "abc" in quotes returns abc.
        return serialized ?: defaultValue
    }
}
