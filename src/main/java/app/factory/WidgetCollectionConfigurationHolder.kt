package app.factory

import state.ValueHolder

/**
 * The held value starts as null, so readers must handle null.
 */
class WidgetCollectionConfigurationHolder : ValueHolder(null)
