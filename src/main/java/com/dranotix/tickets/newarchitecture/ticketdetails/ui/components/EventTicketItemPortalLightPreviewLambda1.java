/*
 * Implements a stateless Function0 that forwards to invoke$lambda$0 of the light event ticket
 * portal preview holder and returns its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class EventTicketItemPortalLightPreviewLambda1 implements kotlin.jvm.functions.Function0 {
    public EventTicketItemPortalLightPreviewLambda1() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemPortalKt$EventTicketItemPortalLightPreview$1.invoke$lambda$0();
    }
}
