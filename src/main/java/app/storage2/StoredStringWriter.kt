/*
 * Saves a Boolean under one key as its JSON text, true or false, the form StoredStringReader
 * decodes; each call resolves the Json instance from the app before encoding.
 */
package app.storage2

import app.storage3.LocalStorage
import app.storage3.StorageKey
import bridge.CoroutineBridge
import core.AppUtils
import config.AppConfig
import container.api.ArgsBundle

class StoredStringWriter(
    val storage: LocalStorage,
    val key: StorageKey
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(kotlinx.serialization.json.Json::class, "localStorage", ArgsBundle())
        )
        val jsonValue = json.encodeToString<Boolean>(value)
        storage.set(key, jsonValue)
    }
}
