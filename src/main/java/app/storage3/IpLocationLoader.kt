/*
 * Reads an IP location back from local storage as a no-argument function. It looks up the string
 * under the given key, decodes it with a Json instance resolved from the dependency container, and
 * returns the decoded IPLocation. A missing entry or a stored JSON null both give null. A string
 * that fails to decode is logged and the exception is rethrown.
 */
package app.storage3

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.services.iplocation.IPLocation
import bridge.CoroutineBridge
import injection.dependencyContainer
import logging.error
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

class IpLocationLoader(private val storage: LocalStorage, private val key: StorageKey) : () -> IPLocation? {
    override fun invoke(): IPLocation? {
        val str = this.storage.get(this.key)
        if (str != null) {
            val container = dependencyContainer()
            val json = CoroutineBridge.unwrap(
                container.resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
            )
            val location: IPLocation?
            try {
                location = json.decodeFromString(IPLocation.serializer().nullable, str)
            } catch (e: SerializationException) {
                dependencyContainer().logger.error(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            if (location != null) {
                return location
            }
        }
        return null
    }
}
