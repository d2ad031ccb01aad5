package com.dranotix.tickets;

import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import java.util.List;

/**
 * Set by the host app on TicketsSDKSingleton.orderDelegate: told of the member's events each
 * time the event list is loaded, and of the orders of the event whose tickets are shown.
 */
public interface TicketsOrderDelegate {

    void didUpdateEvents(List<TmxEventListResponseBody.TmEvent> eventOrdersArray);

    /** The orders of the event whose tickets screen opened; nothing to do by default. */
    default void didUpdateTickets(EventOrders orders) {
    }
}
