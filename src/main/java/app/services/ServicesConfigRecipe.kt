/*
 * Loads and saves the services configuration for a configuration holder. The loader resolves the
 * app's Json instance and decodes the raw string. It logs any SerializationException before
 * rethrowing it. The saver writes the configuration's serialized form to the given file. The key
 * and recipe name identify this recipe to the content system.
 */
package app.services

import logging.logError
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.services.manager.ServicesConfiguration
import content.recipe.ConfigLoadingRecipe
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import bridge.CoroutineBridge
import config.AppConfig
import container.api.ArgsBundle
import core.AppUtils

class ServicesConfigRecipe(
    configHolder: ServicesConfigurationHolder
) : ConfigLoadingRecipe<ServicesConfiguration, ServicesConfigurationHolder>(
    configHolder,
    { data ->
        val json = CoroutineBridge.unwrap((AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        try {
            json.decodeFromString(ServicesConfiguration.serializer(), data)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "String decoding of ${ServicesConfiguration::class.java} went wrong: ${e.message}"
            )
            // Rethrown after logging so the caller still sees the load fail.
            throw e
        }
    },
    { configuration, file ->
        file.writeText(configuration.serialize())
    }
) {
    override val key: ContentRecipeKey = ContentRecipeKey("Core.Services", 1)
    override val recipeName: String = "core/services"
}
