package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

/**
 * Stateless; forwards to the details preview body and returns its result unchanged.
 */
public final class EventTicketItemDetailsPreviewLambda implements i90.a_2 {
    public EventTicketItemDetailsPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemDetailsKt$EventTicketItemDetailsPreview$1.invoke$lambda$0();
    }
}
