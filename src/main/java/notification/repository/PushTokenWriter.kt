/*
 * Writes the push token to LocalStorage as JSON, encoding it as a nullable String with a Json
 * instance resolved under the localStorage qualifier.
 */
package notification.repository

import injection.dependencyContainer
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireInstance
import app.storage3.LocalStorage
import app.storage3.StorageKey
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class PushTokenWriter(private val container: LocalStorage, private val key: StorageKey) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val json = requireInstance(dependencyContainer().resolveInstance(Json::class, "localStorage", ArgsBundle()))
        // A null token is stored as the text null instead of removing the key, and the reader maps
        // that back to its default.
        val serializedString = json.encodeToString(String.serializer().nullable, value)

        container.set(key, serializedString)
    }
}
