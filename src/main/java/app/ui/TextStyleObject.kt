package app.ui

import android.content.Context
import content.recipe.ContentRecipe
import java.io.File

/**
 * The text style recipe's override: the config shipped in the app's own assets under the
 * recipe's path, read in place of the archive's file when the assets carry one.
 */
class TextStyleObject(
    private val context: Context,
    holder: TextStyleConfigurationHolder,
) : TextStyleHolder(holder) {

    override suspend fun loadConfig(file: File) {
        val asset = "$path/${ContentRecipe.configFile(File("")).name}"
        val text = runCatching { context.assets.open(asset).bufferedReader().use { it.readText() } }.getOrNull()
        if (text == null) super.loadConfig(file) else configurationHolder.flow.value = loader(text)
    }
}
