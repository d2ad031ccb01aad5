/*
 * Loads the links configuration from the context's overrides directory, whatever file is
 * requested, and exposes the repository path as its asset path.
 */
package lorroren.links

import android.content.Context

import app.lorroren.links.LinksConfigurationHolder

import content.recipe.AssetOverrides

import java.io.File

class LinksFileRepository(
  private val context: Context,
  recipeState: LinksConfigurationHolder
) : LinksRepository(recipeState), AssetOverrides {

  override val assetPath: String = path

  override suspend fun loadConfig(file: File) {
    super.loadConfig(file = getOverridesDirectory(context))
  }
}
