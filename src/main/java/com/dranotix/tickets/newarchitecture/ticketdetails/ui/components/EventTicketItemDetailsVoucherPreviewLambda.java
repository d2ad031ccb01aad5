/*
 * Implements a stateless Function0 that forwards to invoke$lambda$0 of the voucher variant of the
 * event ticket item details preview holder.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class EventTicketItemDetailsVoucherPreviewLambda implements kotlin.jvm.functions.Function0 {
    public EventTicketItemDetailsVoucherPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemDetailsKt$EventTicketItemDetailsVoucherPreview$1.invoke$lambda$0();
    }
}
