/*
 * Writes an optional RegistrationConfiguration to local storage as JSON text under key,
 * overwriting any earlier entry, so that RegistrationConfigurationLoader can read it back.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

internal class RegistrationConfigurationSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (RegistrationConfiguration?) -> Unit {

    override fun invoke(field: RegistrationConfiguration?) {
        // A null configuration is still stored, as the text null, so this call never removes the
        // entry. The Json instance is resolved afresh with the "localStorage" qualifier each time.
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                RegistrationConfiguration.serializer().nullable, field
            )
        store[key] = serialized
    }
}
