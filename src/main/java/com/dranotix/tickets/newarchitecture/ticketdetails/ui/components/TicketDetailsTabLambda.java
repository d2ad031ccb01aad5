/*
 * Implements a stateless Function1 that casts its argument to TicketTabs and forwards it to
 * invoke$lambda$0 of the second ticket details tab holder.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import kotlin.jvm.functions.Function1;

public final class TicketDetailsTabLambda implements Function1 {
    public TicketDetailsTabLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ComposableSingletons$TicketDetailsTabKt$2.invoke$lambda$0((com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs) obj);
    }
}
