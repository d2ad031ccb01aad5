/*
 * Adds a builder on EventName's companion for the widget_collection/widget_tap event name.
 */
package analytics

import app.analytics.EventName

fun EventName.Companion.widgetTapEvent(): EventName {
    val name = "widget_collection/widget_tap"
    return EventName(name)
}
