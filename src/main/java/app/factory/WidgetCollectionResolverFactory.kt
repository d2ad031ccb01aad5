/*
 * Wraps the WidgetCollectionFeature constructor as a one-argument function object that takes a
 * WidgetCollectionLookup and forwards it unchanged.
 */
package app.factory

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionFeature
import app.widget3.WidgetCollectionLookup

object WidgetCollectionResolverFactory : (WidgetCollectionLookup) -> WidgetCollectionFeature {
    override fun invoke(widgetCollectionResolver: WidgetCollectionLookup): WidgetCollectionFeature {
        return WidgetCollectionFeature(widgetCollectionResolver)
    }
}
