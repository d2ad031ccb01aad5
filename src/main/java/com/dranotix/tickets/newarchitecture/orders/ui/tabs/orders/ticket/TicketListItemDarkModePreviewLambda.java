/*
 * Implements a Kotlin Function1 that casts its argument to OrdersViewModel.Intent and hands it to
 * the dark-mode ticket list item preview handler.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket;

import kotlin.jvm.functions.Function1;

public final class TicketListItemDarkModePreviewLambda implements Function1 {
    public TicketListItemDarkModePreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Any argument that is not an Intent throws ClassCastException here, before the handler
        // runs.
        return TicketListItemKt$TicketListItemDarkModePreview$1.invoke$lambda$0((com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent) obj);
    }
}
