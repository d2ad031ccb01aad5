/*
 * Builds a WidgetCollectionRecipe from the configuration holder alone, exposed as a one-argument
 * function object.
 */
package app.factory

import widget.collection.WidgetCollectionRecipe

object WidgetCollectionConfigFactory : (WidgetCollectionConfigurationHolder) -> WidgetCollectionRecipe {
    override fun invoke(holder: WidgetCollectionConfigurationHolder): WidgetCollectionRecipe {
        return WidgetCollectionRecipe(holder)
    }
}
