/*
 * Reads an optional RegistrationConfiguration from local storage by decoding the JSON text under
 * key. An absent entry gives null, and a decoding failure is logged and then rethrown to the
 * caller.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle

internal class RegistrationConfigurationLoader(
    val store: LocalStorage,
    val key: StorageKey
) : () -> RegistrationConfiguration? {

    override fun invoke(): RegistrationConfiguration? = store[key]?.let {
        // Json is resolved here with a Unit qualifier on each read, while
        // RegistrationConfigurationSaver resolves it with "localStorage".
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        )
        try {
            // Nullable decoding maps the stored text null back to null, so a saved null reads the
            // same as a missing entry.
            json.decodeFromString(RegistrationConfiguration.serializer().nullable, it)
        } catch (e: SerializationException) {
            logError(AppUtils.getApp().logger, "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }
}
