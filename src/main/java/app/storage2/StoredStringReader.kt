package app.storage2

import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.util.LogUtils
import bridge.CoroutineBridge
import app.serialization.ComponentSerializable
import app.util4.AppConfigProvider
import config.AppConfig
import container.api.ArgsBundle
import zc0.SerializationException

/**
 * Reads a Boolean stored as JSON text under key. Stored text that fails to decode is logged and
 * the exception rethrown, so corrupt data never turns into false.
 */
class StoredStringReader(
    val storage: LocalStorage,
    val key: StorageKey
) : () -> Boolean {
    // Falls back to false when nothing is stored under the key.
    override fun invoke(): Boolean = storage.get(key)?.let {
        val json = CoroutineBridge.unwrap(
            (AppConfigProvider.current() as AppConfig).resolveInstance(kotlinx.serialization.json.Json::class, Unit, ArgsBundle())
        ) as kotlinx.serialization.json.Json
        try {
            json.decodeFromString<Boolean>(it)
        } catch (e: SerializationException) {
            LogUtils.log(
                (AppConfigProvider.current() as AppConfig).logger,
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
                null,
                6
            )
            throw e
        }
    } ?: false
}
