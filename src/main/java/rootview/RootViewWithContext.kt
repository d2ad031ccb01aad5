package rootview

import android.content.Context
import app.onboarding.RootViewConfigurationHolder
import content.recipe.AssetOverrides
import java.io.File

internal class RootViewWithContext(
    private val context: Context,
    holder: RootViewConfigurationHolder,
) : RootViewConfigFileLoader(holder), AssetOverrides {
    /**
     * Overrides are looked up under the recipe name, "lorroRen/rootView".
     */
    override val assetPath: String = recipeName

    // Always loads from the overrides directory of the context instead of the given file.
    override suspend fun loadConfig(file: File) {
        super.loadConfig(getOverridesDirectory(context))
    }
}
