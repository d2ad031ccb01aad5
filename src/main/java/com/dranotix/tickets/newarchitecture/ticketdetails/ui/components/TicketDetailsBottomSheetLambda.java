/*
 * Implements a stateless Function0 that forwards to invoke$lambda$0 of the fourth ticket details
 * bottom sheet holder, returning its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class TicketDetailsBottomSheetLambda implements kotlin.jvm.functions.Function0 {
    public TicketDetailsBottomSheetLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$TicketDetailsBottomSheetKt$4.invoke$lambda$0();
    }
}
