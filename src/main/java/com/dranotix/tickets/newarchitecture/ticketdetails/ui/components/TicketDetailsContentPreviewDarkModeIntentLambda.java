/*
 * Implements a Kotlin Function1 that casts its argument to BaseIntent and passes it to
 * invoke$lambda$0 of the dark-mode ticket details content preview holder.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import kotlin.jvm.functions.Function1;

public final class TicketDetailsContentPreviewDarkModeIntentLambda implements Function1 {
    public TicketDetailsContentPreviewDarkModeIntentLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // A non-BaseIntent argument throws ClassCastException here.
        return TicketDetailsContentKt$TicketDetailsContentPreviewDarkMode$1.invoke$lambda$0((com.dranotix.core.arch.presentation.viewmodel.BaseIntent) obj);
    }
}
