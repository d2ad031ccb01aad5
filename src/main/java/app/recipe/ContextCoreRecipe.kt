/*
 * Android variant of the Core recipe that exposes the Core path as its asset path and loads
 * configuration from the context's overrides directory.
 */
package app.recipe

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

class ContextCoreRecipe(
    private val context: Context,
    configHolder: CoreConfigurationSerializer,
) : CoreRecipe(configHolder), AssetOverrides {

    private val corePath = path

    override val assetPath = corePath

    /**
     * The file argument is ignored; the base loader always receives
     * getOverridesDirectory(context).
     */
    override suspend fun loadConfig(file: File) {
        super.loadConfig(getOverridesDirectory(context))
    }
}
