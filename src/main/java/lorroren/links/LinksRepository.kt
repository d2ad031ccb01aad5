/*
 * Runs the links configuration as a resettable content recipe. Text is decoded with the component
 * serializer, a configuration is written through writeToPath, and reset clears the holder.
 */
package lorroren.links

import app.lorroren.links.LinksConfigurationHolder
import app.serialization.ComponentSerializable
import app.serialization.decodeFromString

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.data.writeToPath
import com.allevan.leapmobile.lorroren.links.LinksConfiguration

import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable

import java.io.File

open class LinksRepository(recipeState: LinksConfigurationHolder) :
  ConfigLoadingRecipe<LinksConfiguration, LinksConfigurationHolder>(
    configurationHolder = recipeState,
    LinksConfigDecoder(),
    LinksConfigWriter
  ),
  Resettable {

  /**
   * Identifies this recipe as "LorroRen.Links", version 1.
   */
  override val key = ContentRecipeKey("LorroRen.Links", 1)
  /**
   * Also reported as recipeName, so a subclass overriding it changes both.
   */
  open val path = "lorroRen/links"

  override val recipeName: String get() = path

  /**
   * Drops the loaded configuration by setting the holder's value to null.
   */
  override fun reset() {
    configurationHolder.configuration.value = null
  }

  /**
   * Decoder handed to the base recipe; decoding errors are not caught here and reach the caller.
   */
  private class LinksConfigDecoder : Function1<String, LinksConfiguration> {
    override fun invoke(text: String): LinksConfiguration =
      ComponentSerializable.decodeFromString<LinksConfiguration>(text)
  }

  /**
   * Writer handed to the base recipe; it keeps no state.
   */
  private object LinksConfigWriter : Function2<LinksConfiguration, File, Unit> {
    override fun invoke(configuration: LinksConfiguration, file: File) {
      configuration.writeToPath(file)
    }
  }
}
