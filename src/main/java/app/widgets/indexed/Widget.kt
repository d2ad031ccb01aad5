package app.widgets.indexed

import androidx.compose.runtime.internal.ComposableLambda

/**
 * Each widget exposes an id and a ComposableLambda for its dimensions.
 */
interface Widget {
    val widgetId: Int
    val dimensions: ComposableLambda
}
