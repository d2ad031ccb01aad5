/*
 * Requests an event's transfer details; the result comes back through the listener passed in
 * rather than as a return value.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.network.TmxNetworkRequestListener

interface TmxTransferDetailsRepo {
    fun getTransferDetailsArchtics( eventId: String, tmxNetworkRequestListener: TmxNetworkRequestListener )

}
