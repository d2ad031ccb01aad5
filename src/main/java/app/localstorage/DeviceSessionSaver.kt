/*
 * Writes an optional DeviceSession to local storage as JSON text under key, overwriting whatever
 * was stored there before.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.models.DeviceSession
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

class DeviceSessionSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (DeviceSession?) -> Unit {

    override fun invoke(field: DeviceSession?) {
        // With the nullable serializer, a null session is written as the text null. The key
        // therefore keeps an entry rather than being emptied, and DeviceSessionLoader reads that
        // entry back as null.
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                DeviceSession.serializer().nullable, field
            )
        store[key] = serialized
    }
}
