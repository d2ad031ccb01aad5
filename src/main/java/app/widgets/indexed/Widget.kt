package app.widgets.indexed

import app.serialization.ComposableLambda

/**
 * Each widget exposes an id and a ComposableLambda for its dimensions.
 */
interface Widget {
    val widgetId: Int
    val dimensions: ComposableLambda
}
