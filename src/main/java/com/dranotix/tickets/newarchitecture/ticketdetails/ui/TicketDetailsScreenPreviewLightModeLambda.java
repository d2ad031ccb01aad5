/*
 * Implements a stateless Function0 that calls invoke$lambda$1 of the same light-mode screen
 * preview holder the intent lambda uses, with no argument.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui;

public final class TicketDetailsScreenPreviewLightModeLambda implements kotlin.jvm.functions.Function0 {
    public TicketDetailsScreenPreviewLightModeLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return TicketDetailsScreenKt$TicketDetailsContentPreviewLightMode$1.invoke$lambda$1();
    }
}
