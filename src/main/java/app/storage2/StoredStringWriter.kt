package app.storage2

import app.storage3.LocalStorage
import app.storage3.StorageKey
import bridge.CoroutineBridge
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
            (AppConfigProvider.current() as AppConfig).resolveInstance(kotlinx.serialization.json.Json::class, "localStorage", ArgsBundle())
        ) as kotlinx.serialization.json.Json
        val jsonValue = json.encodeToString<Boolean>(value)
        storage.set(key, jsonValue)
    }
}
