/*
 * Stores a string set as JSON text under one key, replacing any earlier value.
 */
package permissions

import injection.dependencyContainer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.storage3.LocalStorage
import app.storage3.StorageKey
import container.api.ArgsBundle

class StoredValueWriter(private val container: LocalStorage, private val key: StorageKey) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val json = bridge.CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, "localStorage", ArgsBundle()))
        // A value that is null or not a Set fails the cast and throws before anything is written.
        @Suppress("UNCHECKED_CAST")
        val encoded = json.encodeToString(SetSerializer(String.serializer()), value as Set<String>)
        container.set(key, encoded)
    }
}
