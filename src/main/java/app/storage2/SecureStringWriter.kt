/*
 * Stores a nullable string under one key as JSON text, so abc is saved as "abc" in quotes and null
 * as the text null, the form SecureStringReader decodes.
 */
package app.storage2

import app.storage3.LocalStorage
import app.storage3.StorageKey
import bridge.CoroutineBridge
import core.AppUtils
import config.AppConfig
import container.api.ArgsBundle

class SecureStringWriter(
    val storage: LocalStorage,
    val key: StorageKey
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(kotlinx.serialization.json.Json::class, "localStorage", ArgsBundle())
        )
        val jsonValue = json.encodeToString<String?>(value)
        storage.set(key, jsonValue)
    }

}
