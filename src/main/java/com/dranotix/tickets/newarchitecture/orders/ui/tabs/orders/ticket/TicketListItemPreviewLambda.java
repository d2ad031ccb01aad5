/*
 * Implements a Kotlin Function1 that casts its argument to OrdersViewModel.Intent and hands it to
 * the light ticket list item preview handler.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket;

import kotlin.jvm.functions.Function1;

public final class TicketListItemPreviewLambda implements Function1 {
    public TicketListItemPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Any argument that is not an Intent throws ClassCastException here, before the handler
        // runs.
        return TicketListItemKt$TicketListItemPreview$1.invoke$lambda$0((com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent) obj);
    }
}
