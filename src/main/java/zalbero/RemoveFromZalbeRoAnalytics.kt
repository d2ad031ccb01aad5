package zalbero

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import analytics.Identifier
import analytics.Value
import provider.ProviderListener
import trackingkeys.ScreenName

internal data class RemoveFromZalbeRoAnalytics(
    val screenName: String,
    val itemId: String,
    val itemName: String,
) : EventSink {
    /**
     * Same three parameters as the add event, under "my_performers/remove", so both events read
     * the same way.
     */
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            EventName("my_performers/remove"),
            mapOf(
                EventParameter.ScreenName to screenName,
                EventParameter.Identifier to itemId,
                EventParameter.Value to itemName,
            ),
        )
    }
}
