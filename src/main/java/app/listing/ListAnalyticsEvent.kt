package app.listing

import app.analytics.EventName
import tracking.Metrics

/** An item of a list added to or removed from the favorites ([name] tells which). */
data class ListAnalyticsEvent(
    val name: EventName,
    val listName: String,
    val itemId: String,
    val itemName: String,
) : Metrics
