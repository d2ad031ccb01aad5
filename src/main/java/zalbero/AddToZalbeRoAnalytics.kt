package zalbero

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import analytics.Identifier
import analytics.Value
import provider.ProviderListener
import trackingkeys.ScreenName

/**
 * Data class, so two events with the same three fields are equal.
 */
internal data class AddToZalbeRoAnalytics(
    val screenName: String,
    val itemId: String,
    val itemName: String,
) : EventSink {
    /**
     * One "my_performers/add" event: the id goes under Identifier and the performer name under
     * Value.
     */
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            EventName("my_performers/add"),
            mapOf(
                EventParameter.ScreenName to screenName,
                EventParameter.Identifier to itemId,
                EventParameter.Value to itemName,
            ),
        )
    }
}
