package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

class StringSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (String) -> Unit {

    /**
     * Encodes the field with the String serializer using the Json instance fetched from the app config on every
     * call.
     */
    override fun invoke(field: String) {
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                String.serializer(), field
            )
        // Overwrites whatever was stored under key.
        store[key] = serialized
    }
}
