/*
 * Reads an optional DeviceSession from local storage by decoding the JSON text under key. A
 * missing entry gives null, and a decoding error is logged and then rethrown.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.models.DeviceSession
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle

class DeviceSessionLoader(
    val store: LocalStorage,
    val key: StorageKey
) : () -> DeviceSession? {

    override fun invoke(): DeviceSession? = store[key]?.let {
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        )
        try {
            // The nullable serializer lets the stored text null, which DeviceSessionSaver writes
            // for a null session, decode to null instead of failing.
            json.decodeFromString(DeviceSession.serializer().nullable, it)
        } catch (e: SerializationException) {
            logError(AppUtils.getApp().logger, "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }
}
