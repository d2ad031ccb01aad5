/*
 * Reads a nullable string stored as JSON under one key. A missing entry returns null without
 * resolving the Json instance, while stored text "abc" in quotes decodes to abc and the text null
 * decodes to null. Decoding failures are logged, then rethrown.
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
class SecureStringReader(
    val storage: LocalStorage,
    val key: StorageKey
) : () -> String? {
    override fun invoke(): String? = storage.get(key)?.let {
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(kotlinx.serialization.json.Json::class, Unit, ArgsBundle())
        )
        try {
            json.decodeFromString<String?>(it)
        } catch (e: kotlinx.serialization.SerializationException) {
            AppUtils.getApp().logger.logError(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }
}
