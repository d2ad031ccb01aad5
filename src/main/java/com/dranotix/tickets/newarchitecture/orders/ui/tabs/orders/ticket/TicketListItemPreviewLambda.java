package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket;

import i90.l_2;

public final class TicketListItemPreviewLambda implements l_2 {
    public TicketListItemPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // The argument must be an OrdersViewModel.Intent or null, else ClassCastException is
        // thrown.
        return TicketListItemKt$TicketListItemPreview$1.invoke$lambda$0((com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent) obj);
    }
}
