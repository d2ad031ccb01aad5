/*
 * Implements a stateless Function0 that forwards to invoke$lambda$1 of the dark event ticket
 * portal preview holder and returns its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class EventTicketItemPortalDarkPreviewLambda2 implements kotlin.jvm.functions.Function0 {
    public EventTicketItemPortalDarkPreviewLambda2() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemPortalKt$EventTicketItemPortalDarkPreview$1.invoke$lambda$1();
    }
}
