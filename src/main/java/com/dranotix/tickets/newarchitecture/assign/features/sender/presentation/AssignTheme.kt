package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.runtime.Composer
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import app.ui.compose.j1_2
import app.ui.compose.k1_2

/**
 * Holds no state; the client's primary color is read from the SDK singleton on every call, so a
 * changed client color appears at the next composition.
 */
internal object AssignTheme : TicketsSdkKoinComponent {
    // Only the third color is set to the client's primary color; the -5 mask keeps every other one at its default.
    fun getColors(composer: Composer, changed: Int): j1_2 =
        k1_2.f(
            0L, 0L, TicketsSDKSingleton.getClientColors().primary, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -5
        )
}
