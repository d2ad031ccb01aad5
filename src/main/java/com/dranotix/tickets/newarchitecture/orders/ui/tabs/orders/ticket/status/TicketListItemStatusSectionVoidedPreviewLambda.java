/*
 * Implements a Kotlin Function1 for the voided status section preview that takes an
 * OrdersViewModel.Intent, ignores it and returns Unit.INSTANCE.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status;

import kotlin.jvm.functions.Function1;

public final class TicketListItemStatusSectionVoidedPreviewLambda implements Function1 {
    public TicketListItemStatusSectionVoidedPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // The cast still runs, so a non-Intent argument throws ClassCastException; null passes.
        com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent intent = (com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent) obj;
        return kotlin.Unit.INSTANCE;
    }
}
