/*
 * Holds an Android context and events listener, created only through the Builder because the
 * constructor is private.
 */
package com.dranotix.tickets

import android.content.Context

class EventsConfiguration private constructor(
    var context: Context?,
    var eventsListener: EventsListener?
) {
    data class Builder(
        var mContext: Context? = null,
        var mEventsListener: EventsListener? = null
    ) {
        fun context(context: Context) = apply { this.mContext = context }
        fun eventsListener(eventsListener: EventsListener) = apply { this.mEventsListener = eventsListener }
        /**
         * Neither value is checked, so unset ones stay null.
         */
        fun build() = EventsConfiguration(this.mContext, this.mEventsListener)
    }
}
