/*
 * Holds the button label lambda as a shared value. It passes PendingInstallmentsButtonLambda to
 * i_2 with a fixed integer key and false.
 */
package com.dranotix.tickets.event_tickets.installments

import app.serialization.i_2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
object PendingInstallmentsViewComposableSingletons {
    internal val lambda1: Function3<RowScope, Composer, Int, Unit> = i_2(
        1806636320,
        false,
        PendingInstallmentsButtonLambda
    )
}
