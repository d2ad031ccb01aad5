/*
 * Defines the maps content recipe, which decodes a maps configuration from JSON text into the
 * shared maps state and writes it back out as text. Decoding uses the Json instance resolved from
 * the app. A parse failure is logged with the receiver's class and then rethrown. reset clears the
 * held configuration to null, after which MapsRepository reports no locations.
 */
package app.maps

import app.resolution.resolve
import core.AppUtils
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import app.serialization.ComponentSerializable
import com.allevan.maps.recipe.MapsConfiguration
import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable
import logging.logError
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.File

open class MapsRecipe(
    state: MapsState
) : ConfigLoadingRecipe<MapsConfiguration, MapsState>(
    configurationHolder = state,
    loader = MapsDecoder(ComponentSerializable),
    write = MapsWriter()
), Resettable {

    override val key: ContentRecipeKey = ContentRecipeKey("Maps", 2)
    override val recipeName: String = "maps"

    /**
     * receiver is used only to name a class in the error message.
     */
    class MapsDecoder(private val receiver: Any) : (String) -> MapsConfiguration {
        override fun invoke(content: String): MapsConfiguration {
            val decoder = AppUtils.getApp().resolve<Json>()
            return try {
                decoder.decodeFromString(MapsConfiguration.serializer(), content)
            } catch (exception: SerializationException) {
                // handle here when content is not parseable by serializer
                AppUtils.getApp().logger.logError(
                    message = "String decoding of ${receiver.javaClass} went wrong: ${exception.message}"
                )
                // Rethrown after logging, so the caller still gets the failure rather than a
                // value.
                throw exception
            }
        }
    }

    class MapsWriter : (MapsConfiguration, File) -> Unit {
        override fun invoke(config: MapsConfiguration, targetFile: File) {
            // writeText replaces whatever the target file held before.
            targetFile.writeText(config.serialize())
        }
    }

    override fun reset() {
        // Only the state's value changes; the recipe itself keeps no copy of the configuration.
        configurationHolder.flow.value = null
    }
}
