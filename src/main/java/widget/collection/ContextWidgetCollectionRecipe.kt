/*
 * Widget collection recipe bound to an Android context for locating overrides.
 */
package widget.collection

import android.content.Context
import app.factory.WidgetCollectionSerializer
import content.recipe.AssetOverrides
import java.io.File

class ContextWidgetCollectionRecipe(
    private val context: Context,
    widgetCollectionSerializer: WidgetCollectionSerializer
) : WidgetCollectionRecipe(widgetCollectionSerializer), AssetOverrides {

    override val assetPath = recipeName

    override suspend fun loadConfig(file: File) {
        // The passed file is ignored, and configuration always loads from the overrides directory.
        super.loadConfig(getOverridesDirectory(context))
    }
}
