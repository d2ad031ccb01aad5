/*
 * Implements a stateless Function1 that casts its argument to String and forwards it to
 * invoke$lambda$0 of the tickets pager preview holder.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import kotlin.jvm.functions.Function1;

public final class TicketsPagerPreviewLambda implements Function1 {
    public TicketsPagerPreviewLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return TicketsPagerKt$TicketsPagerPreview$1.invoke$lambda$0((java.lang.String) obj);
    }
}
