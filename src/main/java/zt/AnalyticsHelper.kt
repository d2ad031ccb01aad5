package zt

import app.analytics.EventParameter
import app.analytics.nameOf
import app.analytics.parameterOf
import app.analytics.valueOf

/**
 * Builds the analytics parameters of a widget, keyed by parameter name: the widget's category,
 * the screen it is shown on, and the optional value and parameter.
 */
object AnalyticsHelper {
    /** Key order is name, screen name, value, parameter; a null value or parameter leaves its key absent. */
    fun buildWidgetParams(
        widgetCategory: String,
        eventValue: String?,
        screenName: String,
        eventParameter: String?,
    ): LinkedHashMap<String, Any?> = linkedMapOf<String, Any?>().apply {
        put(EventParameter.nameOf().name, widgetCategory)
        put(SCREEN_NAME, screenName)
        eventValue?.let { put(EventParameter.valueOf().name, it) }
        eventParameter?.let { put(EventParameter.parameterOf().name, it) }
    }

    private const val SCREEN_NAME = "screen_name"
}
