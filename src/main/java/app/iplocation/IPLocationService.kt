/*
 * Sets up a ConfigLoadingRecipe for IPLocationConfiguration under a fixed key and recipe name,
 * supplying a decoder that reads the configuration from a string and a writer that saves it to a
 * file. The decoder resolves Json from the app container, logs any decoding failure and then
 * rethrows it. The writer saves the text returned by the configuration's serialize().
 */
package app.iplocation

import container.api.ArgsBundle
import bridge.CoroutineBridge
import app.serialization.ComponentSerializable
import config.AppConfig
import core.AppUtils
import logging.logError
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.services.iplocation.IPLocationConfiguration
import content.recipe.ConfigLoadingRecipe
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.File

class IPLocationService(configuration: IPLocationConfigurationHolder) :
    ConfigLoadingRecipe<IPLocationConfiguration, IPLocationConfigurationHolder>(
        configuration,
        IPLocationConfigurationDecoder(ComponentSerializable.Companion),
        IPLocationConfigurationWriter
    )
{
    override val key: ContentRecipeKey =
        ContentRecipeKey("Core.IPLocationService", 1)

    override val recipeName: String =
        "core/iplocation"

    companion object
    {
        private class IPLocationConfigurationDecoder(
            private val receiver: ComponentSerializable.Companion
        ) : (String) -> IPLocationConfiguration
        {
            // Looks up Json in the app container on every call.
            override fun invoke(value: String): IPLocationConfiguration
            {
                val context = AppUtils.getApp()
                // The resolved result is unwrapped and then cast. If the app is not an AppConfig,
                // or the result is not a Json, a ClassCastException is thrown here before any
                // decoding takes place.
                val json = CoroutineBridge.unwrap(
                    (context as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
                ) as Json

                return try
                {
                    json.decodeFromString(IPLocationConfiguration.serializer(), value)
                }
                catch (e: SerializationException)
                {
                    (AppUtils.getApp() as AppConfig).logger
                        .logError("String decoding of ${receiver::class.java} went wrong: ${e.message}")
                    // The exception is rethrown after it is logged, so the recipe still sees the
                    // failure. The log line names the receiver's class, not the input text.
                    throw e
                }
            }
        }

        private object IPLocationConfigurationWriter : (IPLocationConfiguration, File) -> Unit
        {
            // writeText replaces the file's entire content.
            override fun invoke(value: IPLocationConfiguration, file: File) =
                file.writeText(value.serialize())
        }
    }
}
