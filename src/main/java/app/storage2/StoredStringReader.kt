/*
 * Reads a Boolean stored as JSON text under one key; for example, the stored text true gives true.
 * A missing key skips the Json lookup entirely. Text that is not a JSON Boolean is logged, and its
 * SerializationException is rethrown to the caller.
 */
package app.storage2

import app.storage3.LocalStorage
import app.storage3.StorageKey
import logging.logError
import bridge.CoroutineBridge
import app.serialization.ComponentSerializable
import core.AppUtils
import config.AppConfig
import container.api.ArgsBundle
class StoredStringReader(
    val storage: LocalStorage,
    val key: StorageKey
) : () -> Boolean {
    // Falls back to false when nothing is stored under the key.
    override fun invoke(): Boolean = storage.get(key)?.let {
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(kotlinx.serialization.json.Json::class, Unit, ArgsBundle())
        )
        try {
            json.decodeFromString<Boolean>(it)
        } catch (e: kotlinx.serialization.SerializationException) {
            AppUtils.getApp().logger.logError(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    } ?: false
}
