package com.dranotix.tickets.event_tickets.installments

import app.serialization.i_2

import androidx.compose.runtime.a_2

import app.ui.layout.j2_2

object PendingInstallmentsViewComposableSingletons {
    /**
     * Wraps the button content once under a fixed key, so every PendingInstallmentsView call gets
     * this same lambda instance.
     */
    internal val lambda1: Function3<j2_2, a_2, Int, Unit> = i_2(
        1806636320,
        false,
        PendingInstallmentsButtonLambda
    )
}
