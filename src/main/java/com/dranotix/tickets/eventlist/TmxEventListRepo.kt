/*
 * Fetches an event list; the response body or error arrives on the given listener.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.network.TmxNetworkRequestListener

interface TmxEventListRepo {
    fun getEventList( tmxNetworkRequestListener: TmxNetworkRequestListener )

}
