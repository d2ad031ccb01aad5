/*
 * Analytics event for choosing one interest. Calling track sends a single interests_picker/select
 * update to the provider, with three parameters: the item name under the valueOf key, the item id
 * under the parameterOf key, and the screen name under the screen-name key.
 */
package app.di2

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.parameterOf
import app.analytics.valueOf
import provider.ProviderListener
import tracking.screenNameParameter

internal class SelectInterestAction(
    val itemName: String,
    val itemId: String,
    val screenName: String
) : EventSink {
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            eventName = EventName("interests_picker/select"),
            parameters = mapOf(
                EventParameter.valueOf() to itemName,
                EventParameter.parameterOf() to itemId,
                EventParameter.screenNameParameter() to screenName
            )
        )
    }
}
