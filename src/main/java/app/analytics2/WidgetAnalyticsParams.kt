/*
 * Builds the ordered parameter map for a widget analytics event. The name and screen name are
 * always put. The value and parameter are put only when they are non-null, and the LinkedHashMap
 * keeps them in that order.
 */
package app.analytics2

import tracking.screenNameParameter
import app.analytics.EventParameter
import app.analytics.nameOf
import app.analytics.parameterOf
import app.analytics.valueOf

object WidgetAnalyticsParams {
    @JvmStatic
    fun buildAnalytics(
        widgetCategory: String,
        eventValue: String?,
        screenName: String,
        eventParameter: String?
    ): LinkedHashMap<EventParameter, String> = linkedMapOf<EventParameter, String>().apply {
        put(EventParameter.nameOf(), widgetCategory)
        put(EventParameter.screenNameParameter(), screenName)
        eventValue?.apply { put(EventParameter.valueOf(), this) }
        eventParameter?.apply { put(EventParameter.parameterOf(), this) }
    }
}
