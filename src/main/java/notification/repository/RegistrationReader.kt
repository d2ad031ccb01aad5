/*
 * Reads the last Registration from LocalStorage by decoding its stored JSON with a Json instance
 * from the dependency container. It returns null when the key is absent.
 */
package notification.repository

import injection.dependencyContainer
import container.api.ArgsBundle
import logging.logError
import bridge.CoroutineBridge.requireInstance
import app.storage3.LocalStorage
import app.storage3.StorageKey
import com.allevan.leapmobile.core.notification.repository.Registration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class RegistrationReader(private val container: LocalStorage, private val key: StorageKey) : () -> Registration? {
    override fun invoke(): Registration? {
        val storedString = container.get(key) ?: return null

        val json = requireInstance(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()))
        val serialized = try {
            json.decodeFromString(Registration.serializer().nullable, storedString)
        } catch(e: SerializationException) {
            logError(
                dependencyContainer().logger,
                "String decoding of ${Registration::class.java} went wrong: ${e.message}"
            )
            // Malformed JSON is logged with its message and rethrown. The stored-registration
            // reads in RegistrationFlow are not wrapped in runCatching, so they propagate it.
            throw e
        }

        // A stored JSON null also decodes to null, which matches what RegistrationWriter saves for
        // a cleared registration.
        return serialized
    }
}
