/*
 * Location recipe that loads its configuration from the context's overrides directory and uses its
 * recipe name as the asset path.
 */
package app.location3

import android.content.Context
import app.location.support.LocationConfigurationHolder
import content.recipe.AssetOverrides
import java.io.File

class ContextLocationRecipe(
  private val context: Context,
  configHolder: LocationConfigurationHolder,
) : LocationRecipe(configHolder),
  AssetOverrides {
  override val assetPath: String = super.recipeName
  override suspend fun loadConfig(file: File) {
    // The passed file is ignored in favour of the overrides directory.
    super.loadConfig(getOverridesDirectory(context))
  }
}
