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

class SecureStringReader(
    val storage: LocalStorage,
    val key: StorageKey
) : () -> String? {
    /**
     * Returns null both when nothing is stored under key and when the stored JSON decodes to null;
     * callers cannot tell these apart. Decode failures are logged and rethrown.
     */
    override fun invoke(): String? = storage.get(key)?.let {
        val json = CoroutineBridge.unwrap(
            (AppConfigProvider.current() as AppConfig).resolveInstance(kotlinx.serialization.json.Json::class, Unit, ArgsBundle())
        ) as kotlinx.serialization.json.Json
        try {
            json.decodeFromString<String?>(it)
        } catch (e: SerializationException) {
            LogUtils.log(
                (AppConfigProvider.current() as AppConfig).logger,
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
                null,
                6
            )
            throw e
        }
    }
}
