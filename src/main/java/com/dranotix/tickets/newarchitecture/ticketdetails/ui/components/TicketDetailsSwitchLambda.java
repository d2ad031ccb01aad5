/*
 * Implements a Function1 whose lambdaId picks one of two one-argument handlers: a ticket details
 * tab handler taking TicketTabs, or the light-mode content preview handler taking BaseIntent.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

import kotlin.jvm.functions.Function1;

public final class TicketDetailsSwitchLambda implements Function1 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int lambdaId;

    public TicketDetailsSwitchLambda(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Only 0 casts to TicketTabs; any other id, for example 1, casts to BaseIntent, so the
        // argument must match the id or the cast throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return ComposableSingletons$TicketDetailsTabKt$3.invoke$lambda$0((com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs) obj);
            default:
                return TicketDetailsContentKt$TicketDetailsContentPreviewLightMode$1.invoke$lambda$0((com.dranotix.core.arch.presentation.viewmodel.BaseIntent) obj);
        }
    }
}
