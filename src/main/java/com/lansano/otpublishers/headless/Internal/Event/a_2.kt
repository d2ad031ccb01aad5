package com.lansano.otpublishers.headless.Internal.Event

/** Where a consent screen sends its UI events: the listeners the app added. */
class a_2 {
    private val listeners = mutableListOf<(b_2) -> Unit>()

    fun add(listener: (b_2) -> Unit) {
        listeners += listener
    }

    fun a(event: b_2) {
        listeners.forEach { it(event) }
    }
}
