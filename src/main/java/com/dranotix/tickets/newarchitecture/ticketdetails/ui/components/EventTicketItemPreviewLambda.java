package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

/**
 * Stateless; returns whatever the EventTicketItem preview body returns.
 */
public final class EventTicketItemPreviewLambda implements i90.a_2 {
    public EventTicketItemPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemKt$EventTicketItemPreview$1.invoke$lambda$0();
    }
}
