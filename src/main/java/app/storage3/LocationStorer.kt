/*
 * Stores a value under the given key as a one-argument function. It resolves the "localStorage"
 * Json from the dependency container, encodes the value with the nullable IPLocation serializer
 * and saves the string. Null is saved as JSON null, which IpLocationLoader reads back as null.
 */
package app.storage3

import com.allevan.leapmobile.core.services.iplocation.IPLocation
import bridge.CoroutineBridge
import injection.dependencyContainer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

class LocationStorer(private val storage: LocalStorage, private val key: StorageKey) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val container = dependencyContainer()
        val json = CoroutineBridge.unwrap(
            container.resolveInstance(Json::class, "localStorage", ArgsBundle(*arrayOf<Any?>()))
        )
        @Suppress("UNCHECKED_CAST")
        val str = json.encodeToString(IPLocation.serializer().nullable as SerializationStrategy<Any?>, value)
        this.storage.set(this.key, str)
    }
}
