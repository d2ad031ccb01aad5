/*
 * Implements a Kotlin Function1 that casts its argument to BaseIntent and passes it to
 * invoke$lambda$0 of the light-mode ticket details screen preview holder.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui;

import kotlin.jvm.functions.Function1;

public final class TicketDetailsScreenPreviewLightModeIntentLambda implements Function1 {
    public TicketDetailsScreenPreviewLightModeIntentLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // A non-BaseIntent argument throws ClassCastException here.
        return TicketDetailsScreenKt$TicketDetailsContentPreviewLightMode$1.invoke$lambda$0((com.dranotix.core.arch.presentation.viewmodel.BaseIntent) obj);
    }
}
