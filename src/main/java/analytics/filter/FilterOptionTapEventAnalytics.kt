/*
 * Reports a tap on a filter option as a "filter_select" event. The three constructor strings are
 * packed into a parameter map once, at construction, and each track call passes that same map with
 * the event name to the given provider listener.
 */
package analytics.filter

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.filterId
import app.analytics.filterName
import app.analytics.label
import provider.ProviderListener

public data class FilterOptionTapEventAnalytics(
    val optionLabel: String,
    val filterLabel: String,
    val filterId: String
) : EventSink  {

    /**
     * A linked map keeps insertion order, so the listener receives label, filter name, then filter
     * id.
     */
    val params: LinkedHashMap<EventParameter, String> = linkedMapOf(
        EventParameter.label to optionLabel,
        EventParameter.filterName to filterLabel,
        EventParameter.filterId to filterId,
    )

    override fun track(provider: ProviderListener) {

        val eventName = EventName("filter_select")
        provider.onUpdate(eventName, params)
    }

    override fun toString(): String =
        "FilterOptionTapEventAnalytics(optionLabel=$optionLabel, filterLabel=$filterLabel, filterId=$filterId, screenName=null)"
}
