package app.widgets.indexed

import androidx.compose.runtime.Composable

/**
 * Each widget exposes an id and a composable for its dimensions.
 */
interface Widget {
    val widgetId: Int
    val dimensions: @Composable () -> Unit
}
