package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import i90.l_2;

public final class TicketDetailsContentPreviewDarkModeIntentLambda implements l_2 {
    public TicketDetailsContentPreviewDarkModeIntentLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // The argument must be a BaseIntent or null, else the cast throws ClassCastException.
        return TicketDetailsContentKt$TicketDetailsContentPreviewDarkMode$1.invoke$lambda$0((com.dranotix.core.arch.presentation.viewmodel.BaseIntent) obj);
    }
}
