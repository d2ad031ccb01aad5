package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import i90.l_2;

public final class TicketsPagerPreviewTicketUIItemLambda implements l_2 {
    public TicketsPagerPreviewTicketUIItemLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Takes a TicketUIItem, unlike the String-taking lambda$0; other types throw
        // ClassCastException.
        return TicketsPagerKt$TicketsPagerPreview$1.invoke$lambda$1((com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem) obj);
    }
}
