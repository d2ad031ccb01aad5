package app.storage3

import decoding.JsonDecoding
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class DecodingGetter(
    private val localStorage: LocalStorage,
    private val key: StorageKey,
) : () -> Any? {
    override fun invoke(): Any? {
        // A missing key returns null before the Json instance is fetched.
        val raw = localStorage[key] ?: return null
        val json = AppUtils.getInstance().blockingCall<Json>(Unit)
        return try {
            // A stored JSON null also decodes to null, so it reads the same as an absent key.
            json.decodeFromString(String.serializer().nullable, raw)
        } catch (e: SerializationException) {
            AppUtils.logError("String decoding of ${JsonDecoding.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }
}
