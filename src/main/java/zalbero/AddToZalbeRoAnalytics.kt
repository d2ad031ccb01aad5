/*
 * Describes one analytics event for adding a performer to my performers, sending the screen, item
 * id and item name to whichever provider track is given.
 */
package zalbero

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.itemId
import app.analytics.itemName
import provider.ProviderListener
import app.analytics.screenName

/**
 * Being a data class, two instances with equal fields compare equal.
 */
internal data class AddToZalbeRoAnalytics(
    val screenName: String,
    val itemId: String,
    val itemName: String,
) : EventSink {
    /**
     * One "my_performers/add" event: the id goes under item_id and the performer name under
     * item_name.
     */
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            EventName("my_performers/add"),
            mapOf(
                EventParameter.screenName to screenName,
                EventParameter.itemId to itemId,
                EventParameter.itemName to itemName,
            ),
        )
    }
}
