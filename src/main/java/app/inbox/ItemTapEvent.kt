package app.inbox

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.nameOf
import provider.ProviderListener

/**
 * Reports an inbox item tap. A null inboxName leaves the name parameter out.
 */
class ItemTapEvent(private val inboxName: String?, private val itemId: String) : EventSink {
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            eventName = EventName("inbox/item_tap"),
            parameters = listOfNotNull(
                inboxName?.let { EventParameter.nameOf() to it },
                EventParameter("id") to itemId,
            ).toMap(),
        )
    }
}
