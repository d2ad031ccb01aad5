package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

/**
 * Same shape as the details forwarder, but calls the voucher preview body.
 */
public final class EventTicketItemDetailsVoucherPreviewLambda implements i90.a_2 {
    public EventTicketItemDetailsVoucherPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return EventTicketItemDetailsKt$EventTicketItemDetailsVoucherPreview$1.invoke$lambda$0();
    }
}
