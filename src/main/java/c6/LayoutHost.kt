package c6

/**
 * A view that hosts the content of one widget of a widget collection (every WidgetLayout is one).
 */
interface LayoutHost
