/*
 * Maps recipe that ignores the file it is given and loads its configuration from the context's
 * overrides directory instead.
 */
package app.maps

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

class FileMapsRecipe(
    val context: Context,
    state: MapsState
) : MapsRecipe(state),
    AssetOverrides {

    override val assetPath: String = recipeName
    override suspend fun loadConfig(file: File) {
        super.loadConfig(getOverridesDirectory(context))
    }
}
