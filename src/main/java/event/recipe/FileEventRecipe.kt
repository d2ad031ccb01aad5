/*
 * Processes and applies event content through the EventRecipe base class. Both steps take their
 * directory from a File fixed at construction, not from the paths they receive.
 */
package event.recipe

import android.content.Context
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import content.recipe.AssetOverrides
import java.io.File
import event.EventDataProcessor

class FileEventRecipe(
        context: Context,
        dataProcessor: EventDataProcessor,
        configurationHolder: EventRecipeBase) : EventRecipe(dataProcessor, configurationHolder), AssetOverrides {

    override val key: ContentRecipeKey = recipeKey
    override val assetPath: String = path
    /**
     * Resolved once, when the recipe is built, from the given context, so every later call works
     * on the same File.
     */
    val cacheFile: File = getOverridesDirectory(context)

    // Both steps always work on this recipe's own overrides directory.
    override suspend fun process(availableDataPath: File, myOverridesPath: File) {
        super.tryToProcess(cacheFile, cacheFile)
    }

    override suspend fun tryToApply(myOverridesPath: File) {
        super.tryToApply(cacheFile)
    }
}
