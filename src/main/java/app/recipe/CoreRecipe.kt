/*
 * Loads, stores and writes the Core configuration. Text is decoded into CoreConfiguration by
 * DecodeConfigurationFunction, and ConfigurationWriter persists a configuration as serialized
 * text. The recipe is identified by key "Core" version 1, and its name is the path "core/".
 */
package app.recipe

import bridge.CoroutineBridge
import container.api.ArgsBundle
import core.AppUtils
import logging.logError
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.File

open class CoreRecipe(configHolder: CoreConfigurationSerializer) :
    ConfigLoadingRecipe<CoreConfiguration, CoreConfigurationSerializer>(
        configurationHolder = configHolder,
        loader = DecodeConfigurationFunction(ComponentSerializable.Companion),
        write = ConfigurationWriter,
    ), Resettable {

    override val key = ContentRecipeKey(name = "Core", version = 1)
    val path = "core/"

    override val recipeName: String get() = path

    /**
     * Puts the holder back in its starting state of null, which is the value
     * CoreConfigurationSerializer begins with.
     */
    override fun reset() {
        configurationHolder.state.value = null
    }

    /**
     * receiver is used only to name a class in the error log.
     */
    class DecodeConfigurationFunction(private val receiver: ComponentSerializable.Companion) : (String) -> CoreConfiguration {
        override fun invoke(text: String): CoreConfiguration {
            // The Json instance is resolved from the app container on every decode, with no
            // arguments.
            val json = CoroutineBridge.unwrap(AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))) as Json
            try {
                return json.decodeFromString(CoreConfiguration.serializer(), text)
            } catch (e: SerializationException) {
                AppUtils.getApp().logger.logError("String decoding of ${receiver.javaClass} went wrong: ${e.message}")
                throw e
            }
        }
    }

    /**
     * Overwrites the target file with the configuration's serialize() output.
     */
    object ConfigurationWriter : (CoreConfiguration, File) -> Unit {
        override fun invoke(configuration: CoreConfiguration, file: File) {
            file.writeText(configuration.serialize())
        }
    }
}
