/*
 * Writes the color theme under its key as JSON, using a Json instance resolved from the dependency
 * container on every call.
 */
package app.lorroren

import injection.dependencyContainer
import bridge.CoroutineBridge
import container.api.ArgsBundle
import app.storage3.LocalStorage
import app.storage3.StorageKey
import com.allevan.leapmobile.lorroren.color.ColorTheme
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Setter for the theme storage property
 */
public class ThemePropertySetter(
    private val container: LocalStorage,
    private val key: StorageKey,
) : (ColorTheme?) -> Unit {
    override fun invoke(value: ColorTheme?) {
        val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, "localStorage", ArgsBundle()))
        // A null theme is stored as the JSON literal null and the key is kept, so the getter later
        // decodes that entry back to null.
        container[key] = json.encodeToString(ColorTheme.serializer().nullable, value)
    }
}
