/*
 * Implements a stateless Function0 that calls invoke$lambda$1 of the light-mode ticket details
 * content preview holder and returns its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class TicketDetailsContentPreviewLightModeLambda implements kotlin.jvm.functions.Function0 {
    public TicketDetailsContentPreviewLightModeLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return TicketDetailsContentKt$TicketDetailsContentPreviewLightMode$1.invoke$lambda$1();
    }
}
