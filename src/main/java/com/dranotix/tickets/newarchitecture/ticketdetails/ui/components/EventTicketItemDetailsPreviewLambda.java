/*
 * Implements a stateless Function0 that forwards to invoke$lambda$0 of the event ticket item
 * details preview holder and returns its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class EventTicketItemDetailsPreviewLambda implements kotlin.jvm.functions.Function0 {
    public EventTicketItemDetailsPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemDetailsKt$EventTicketItemDetailsPreview$1.invoke$lambda$0();
    }
}
