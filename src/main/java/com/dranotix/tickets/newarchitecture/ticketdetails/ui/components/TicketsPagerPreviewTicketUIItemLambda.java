/*
 * Implements a stateless Function1 that casts its argument to TicketUIItem and forwards it to
 * invoke$lambda$1 of the same pager preview holder the String lambda uses.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import kotlin.jvm.functions.Function1;

public final class TicketsPagerPreviewTicketUIItemLambda implements Function1 {
    public TicketsPagerPreviewTicketUIItemLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return TicketsPagerKt$TicketsPagerPreview$1.invoke$lambda$1((com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem) obj);
    }
}
