package com.lansano.otpublishers.headless.Internal.Event

/** Where a consent screen sends its UI events: the listeners the app added. */
class EventListener {
    private val listeners = mutableListOf<(OTEvent) -> Unit>()

    fun add(listener: (OTEvent) -> Unit) {
        listeners += listener
    }

    fun onEvent(event: OTEvent) {
        listeners.forEach { it(event) }
    }
}
