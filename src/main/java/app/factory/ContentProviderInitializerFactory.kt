/*
 * Wraps the ContentImageCollectionWidgetInitializer constructor as a one-argument function object.
 * ContentProviderResolver is an import alias for ContentProviderFactory, not a separate type.
 */
package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.ContentImageCollectionWidgetInitializer
import contentprovider.parameterized.ContentProviderFactory as ContentProviderResolver

object ContentProviderInitializerFactory : (ContentProviderResolver) -> ContentImageCollectionWidgetInitializer {
    override fun invoke(contentProviderResolver: ContentProviderResolver): ContentImageCollectionWidgetInitializer {
        return ContentImageCollectionWidgetInitializer(contentProviderResolver)
    }
}
