package app.lorroren.color

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

class ColorsFileRecipe(
    private val context: Context,
    state: ColorsRecipeState
) : ColorsRecipe(state = state), AssetOverrides {

    /**
     * assetPath equals path, so overrides and the recipe name refer to one location.
     */
    override val assetPath: String = path

    // Loads from the context's overrides directory instead of the given file.
    override suspend fun loadConfig(file: File) = super.loadConfig(getOverridesDirectory(context))
}
