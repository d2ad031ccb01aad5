/*
 * Analytics event for deselecting one interest. Calling track sends a single
 * interests_picker/unselect update, keyed the same way as the select event: item name under
 * valueOf, item id under parameterOf, and the screen name under the screen-name parameter.
 */
package app.di2

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.parameterOf
import app.analytics.valueOf
import provider.ProviderListener
import tracking.screenNameParameter

internal class UnselectInterestAction(
    val itemName: String,
    val itemId: String,
    val screenName: String
) : EventSink {
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            eventName = EventName("interests_picker/unselect"),
            parameters = mapOf(
                EventParameter.valueOf() to itemName,
                EventParameter.parameterOf() to itemId,
                EventParameter.screenNameParameter() to screenName
            )
        )
    }
}
