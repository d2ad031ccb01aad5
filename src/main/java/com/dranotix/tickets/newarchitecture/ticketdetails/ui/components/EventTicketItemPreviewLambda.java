/*
 * Implements a stateless Function0 that forwards to invoke$lambda$0 of the event ticket item
 * preview holder, returning its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class EventTicketItemPreviewLambda implements kotlin.jvm.functions.Function0 {
    public EventTicketItemPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemKt$EventTicketItemPreview$1.invoke$lambda$0();
    }
}
