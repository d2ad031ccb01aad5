package app.factory

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionFeature
import app.widget3.WidgetCollectionResolver

/**
 * Wraps the collection resolver in a new WidgetCollectionFeature on each call.
 */
object WidgetCollectionResolverFactory : (WidgetCollectionResolver) -> WidgetCollectionFeature {
    override fun invoke(widgetCollectionResolver: WidgetCollectionResolver): WidgetCollectionFeature {
        return WidgetCollectionFeature(widgetCollectionResolver)
    }
}
