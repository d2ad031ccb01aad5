package app.storage2

import app.storage3.LocalStorage
import app.storage3.StorageKey
import bridge.CoroutineBridge
import ed0.Json
import app.util4.AppConfigProvider
import config.AppConfig
import container.api.ArgsBundle

/**
 * Stores value as JSON text, the form StoredStringReader expects when it calls
 * decodeFromString<Boolean>.
 */
class StoredStringWriter(
    val storage: LocalStorage,
    val key: StorageKey
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val json = CoroutineBridge.unwrap(
            (AppConfigProvider.current() as AppConfig).resolveInstance(Json::class, "localStorage", ArgsBundle())
        ) as Json
        val jsonValue = json.encodeToString<Boolean>(value)
        storage.set(key, jsonValue)
    }
}
