package app.storage3

import decoding.JsonDecoding
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class FallbackDecodingGetter(
    private val localStorage: LocalStorage,
    private val key: StorageKey,
    private val fallback: Map<String, String?>,
) : () -> Any? {
    override fun invoke(): Any? {
        // A stored value always wins over the fallback, which is returned only when the key is
        // absent. A decoding failure is logged and rethrown, never replaced by the fallback.
        localStorage[key]?.also {
            val json = AppUtils.getInstance().blockingCall<Json>(Unit)
            return try {
                json.decodeFromString(MapSerializer(String.serializer(), String.serializer().nullable), it)
            } catch (e: SerializationException) {
                AppUtils.logError("String decoding of ${JsonDecoding.Companion.javaClass} went wrong: ${e.message}")
                throw e
            }
        }

        return fallback
    }
}
