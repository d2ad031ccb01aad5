package com.dranotix.tickets.eventlist

import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as Serializable2

@Serializable2
class TmxEventListResponseBody {

    @Serializable2
    class TmEvent : Serializable {
        /**
         * Reads JSON key "event_source"; when the key is absent, the value stays null.
         */
        @SerialName("event_source")
        private var source: EventSource? = null
    }
}
