/*
 * Implements a Function0 that keeps a Function1 callback and, by lambdaId, passes it to either the
 * event ticket barcode handler or the ticket details tab handler.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import kotlin.jvm.functions.Function1;

public final class EventTicketItemBarcodeOrTabLambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int lambdaId;
    /**
     * Handed unchanged to whichever handler lambdaId selects, on every invoke() call.
     */
    public final Function1 callback;

    /**
     * Both fields are final, so an instance runs the same branch with the same callback for its
     * whole life.
     */
    public EventTicketItemBarcodeOrTabLambda(int lambdaId, Function1 callback) {
        this.lambdaId = lambdaId;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke() {
        // Only 0 picks the barcode handler; any other value, for example 1 or -1, falls to the tab
        // handler.
        switch (this.lambdaId) {
            case 0:
                return EventTicketItemBarcodeKt$EventTicketItemBarcode$2$1$2.invoke$lambda$1(this.callback);
            default:
                return TicketDetailsTabKt$TicketDetailsTab$2.invoke$lambda$1(this.callback);
        }
    }
}
