/*
 * Exposes the ContextWidgetCollectionRecipe constructor as a two-argument function object that
 * takes an Android Context and the configuration holder.
 */
package app.factory

import android.content.Context
import widget.collection.ContextWidgetCollectionRecipe

object ContextConfigFactory : (Context, WidgetCollectionConfigurationHolder) -> ContextWidgetCollectionRecipe {
    override fun invoke(context: Context, holder: WidgetCollectionConfigurationHolder): ContextWidgetCollectionRecipe {
        return ContextWidgetCollectionRecipe(context, holder)
    }
}
