/*
 * Pairs a widget list with the integer index it was built for.
 */
package app.widgets.indexed

data class IndexedWidgets(val index: Int, val widgets: List<Widget>)
