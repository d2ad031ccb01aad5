/*
 * Loads the content archive's text style configuration into a TextStyleConfigurationHolder as a
 * ConfigLoadingRecipe. The base recipe receives a decoder and a writer. The decoder parses the
 * file's text with the Json instance resolved through the app. The writer stores a configuration
 * as its serialized text. A decoding failure is logged and rethrown, so no configuration comes
 * from a malformed file.
 */
package app.ui

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleConfiguration
import config.AppConfig
import container.api.ArgsBundle
import content.recipe.ConfigLoadingRecipe
import core.AppUtils
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import app.resolution.unwrapInstance
import java.io.File

/**
 * The text style recipe: reads the text style config of the content archive into the holder.
 */
open class TextStyleHolder(holder: TextStyleConfigurationHolder) :
    ConfigLoadingRecipe<TextStyleConfiguration, TextStyleConfigurationHolder>(
        holder,
        TextStyleDecoder,
        TextStyleWriter,
    ) {

    override val key = ContentRecipeKey("LorroRen.TextStyle", 1)

    override val recipeName: String
        get() = path

    /**
     * Also the asset path of the TextStyleObject override, so the shipped asset and the archive
     * file share one location.
     */
    val path: String = "lorroRen/textstyle"

    private object TextStyleDecoder : (String) -> TextStyleConfiguration {
        override fun invoke(text: String): TextStyleConfiguration {
            val app = AppUtils.getApp() as AppConfig
            // Looked up through the app on every decode, not cached in this object.
            val json = app.resolveInstance(Json::class, Unit, ArgsBundle()).unwrapInstance()
            // A decoding failure is logged and rethrown, so a bad file never becomes a config.
            try {
                return json.decodeFromString(TextStyleConfiguration.serializer(), text)
            } catch (e: SerializationException) {
                app.logger.logError("String decoding of ${TextStyleConfiguration::class.java} went wrong: ${e.message}")
                throw e
            }
        }
    }

    private object TextStyleWriter : (TextStyleConfiguration, File) -> Unit {
        override fun invoke(configuration: TextStyleConfiguration, file: File) {
            // writeText replaces any earlier contents of the file with the serialized text.
            file.writeText(configuration.serialize())
        }
    }
}
