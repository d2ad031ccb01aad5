package app.factory

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import content.recipe.ConfigurationHolder

/**
 * The held value starts as null, so readers must handle null.
 */
class WidgetCollectionConfigurationHolder : ConfigurationHolder<WidgetCollectionConfiguration>(null)

/** The recipe and the lookup name the same holder by this name. */
typealias WidgetCollectionSerializer = WidgetCollectionConfigurationHolder
