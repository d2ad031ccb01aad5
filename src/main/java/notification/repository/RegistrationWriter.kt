/*
 * Saves a Registration to LocalStorage as JSON, using a Json instance resolved under the
 * localStorage qualifier.
 */
package notification.repository

import injection.dependencyContainer
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireInstance
import app.storage3.LocalStorage
import app.storage3.StorageKey
import com.allevan.leapmobile.core.notification.repository.Registration
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class RegistrationWriter(private val container: LocalStorage, private val key: StorageKey) : (Registration?) -> Unit {
    override fun invoke(value: Registration?) {
        val json = requireInstance(dependencyContainer().resolveInstance(Json::class, "localStorage", ArgsBundle()))
        // Null is encoded as the JSON literal null and stored, so clearing leaves the key present.
        // RegistrationReader decodes that back to null.
        val serializedString = json.encodeToString(Registration.serializer().nullable, value)

        container.set(key, serializedString)
    }
}
