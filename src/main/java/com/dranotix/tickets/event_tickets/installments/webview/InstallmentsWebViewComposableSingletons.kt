/*
 * Holds the title and back-icon lambdas of the installments web view as shared values. Each is
 * passed to i_2 with its own fixed integer key and false.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import app.serialization.i_2

import androidx.compose.runtime.Composer
object InstallmentsWebViewComposableSingletons {
    internal val lambda1: Function2<Composer, Int, Unit> = i_2(
        -1749488979,
        false,
        InstallmentsWebViewTitleLambda
    )

    internal val lambda2: Function2<Composer, Int, Unit> = i_2(
        -1758490130,
        false,
        InstallmentsWebViewBackIconLambda
    )
}
