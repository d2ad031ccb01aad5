/*
 * Reads the stored color theme. It decodes the raw string under its key as JSON with the
 * ColorTheme serializer, using a Json instance resolved from the dependency container. A missing
 * entry returns null. A decoding failure is logged and rethrown.
 */
package app.lorroren

import injection.dependencyContainer
import bridge.CoroutineBridge
import container.api.ArgsBundle
import logging.logError
import app.serialization.ComponentSerializable
import app.storage3.LocalStorage
import app.storage3.StorageKey
import com.allevan.leapmobile.lorroren.color.ColorTheme
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Getter for the theme storage property
 */
public class ThemePropertyGetter(
    private val container: LocalStorage,
    private val key: StorageKey,
) : () -> ColorTheme? {
    override fun invoke(): ColorTheme? {
        val serialized = container[key]
        return if (serialized != null) {
            val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()))
            try {
                // The nullable serializer accepts a stored JSON null, which is what the setter
                // writes for a null theme, and decodes it to null.
                json.decodeFromString(
                    deserializer = ColorTheme.serializer().nullable,
                    string = serialized,
                )
            } catch (e: SerializationException) {
                dependencyContainer().logger.logError(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
                )
                // Rethrowing means a corrupt theme entry fails the read instead of being treated
                // as no theme.
                throw e
            }
        } else {
            null
        }
    }
}
