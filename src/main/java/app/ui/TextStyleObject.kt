package app.ui

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

/**
 * The text style recipe's override: the config shipped in the app's own assets under the
 * recipe's path, read in place of the archive's file.
 */
class TextStyleObject(
    private val context: Context,
    holder: TextStyleConfigurationHolder,
) : TextStyleHolder(holder), AssetOverrides {

    override val assetPath: String = path

    // Loads from the context's overrides directory instead of the given file.
    override suspend fun loadConfig(file: File) = super.loadConfig(getOverridesDirectory(context))
}
