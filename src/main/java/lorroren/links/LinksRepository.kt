package lorroren.links

import app.lorroren.links.LinksRecipeState

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.data.KiboSerializable
import com.allevan.leapmobile.core.data.writeToPath
import com.allevan.leapmobile.lorroren.links.LinksConfiguration

import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable

import java.io.File

open class LinksRepository(recipeState: LinksRecipeState) :
  ConfigLoadingRecipe<LinksConfiguration, LinksRecipeState>(
    recipeState = recipeState,
    LinksConfigDecoder(),
    LinksConfigWriter
  ),
  Resettable {

  /**
   * Identifies this recipe as "LorroRen.Links", version 1.
   */
  override val key = ContentRecipeKey("LorroRen.Links", 1)
  /**
   * Also serves as the recipe name, so overriding it changes both.
   */
  open val path = "lorroRen/links"

  override fun getRecipeName(): String = path

  /**
   * Clearing the value makes observers of the configuration see null.
   */
  override fun reset() {
    configHolder.configuration.value = null
  }

  /**
   * Passed to the base recipe to turn the stored text into a configuration. The writer does the
   * reverse.
   */
  private class LinksConfigDecoder : Function1<String, LinksConfiguration> {
    override fun invoke(p1: String): LinksConfiguration =
      KiboSerializable.decodeFromString<LinksConfiguration>(p1)
  }

  private object LinksConfigWriter : Function2<LinksConfiguration, File, Unit> {
    override fun invoke(p1: LinksConfiguration, p2: File) {
      writeToPath(p1, p2)
    }
  }
}
