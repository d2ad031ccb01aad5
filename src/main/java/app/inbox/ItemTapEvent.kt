package app.inbox

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.id
import app.analytics.name
import provider.ProviderListener

/**
 * Reports an inbox item tap. inboxName may be null and is passed into params unchanged.
 */
class ItemTapEvent(private val inboxName: String?, private val itemId: String) : EventSink {
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            name = EventName("inbox/item_tap"),
            params = mapOf(
                EventParameter.name() to inboxName,
                EventParameter.id() to itemId,
            ),
        )
    }
}
