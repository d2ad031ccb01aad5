/*
 * Loads, saves and resets the location configuration kept in a shared holder. Loading decodes JSON
 * text with a Json instance resolved from the dependency container, and logs then rethrows
 * decoding failures. Saving writes the configuration's serialized text to the file, and reset
 * clears the holder's value.
 */
package app.location3

import bridge.CoroutineBridge
import injection.dependencyContainer
import logging.error
import app.location.support.LocationConfigurationHolder
import container.api.ArgsBundle
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.location.recipe.LocationConfiguration
import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

open class LocationRecipe(
  configHolder: LocationConfigurationHolder,
) : ConfigLoadingRecipe<LocationConfiguration, LocationConfigurationHolder>(
  configurationHolder = configHolder,
  loader = { string ->
    // The Json instance comes from the dependency container.
    val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
    try {
      json.decodeFromString(LocationConfiguration.serializer(), string)
    } catch (e: SerializationException) {
      dependencyContainer().logger.error(
        "String decoding of ${LocationConfiguration::class.java} went wrong: ${e.message}",
      )
      // Rethrown after logging so the caller still sees the decoding failure.
      throw e
    }
  },
  write = { config, file ->
    file.writeText(config.serialize())
  },
),
  Resettable {
  final override val recipeName: String = "core/location"
  final override val key: ContentRecipeKey = ContentRecipeKey("Core.Location", 1)

  final override fun reset() {
    // Null drops the held configuration from the shared holder.
    configurationHolder.configuration.value = null
  }
}
