/*
 * Renders the account manager section as a composable lambda: invoke wraps an
 * AccountManagerSectionBody, built from the four constructor values, inside TicketsSDKTheme,
 * passing false as the theme's first argument.
 */
package com.dranotix.tickets.eventlist

import app.serialization.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal class AccountManagerSectionContent(
    private val shouldShowAccountManager: Boolean,
    private val eventsFragment: EventsFragment,
    private val uiStateDelegate: State<AccountManagerViewModel.State>,
    private val pendingTransfers: List<PendingTransfer>,
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A new AccountManagerSectionBody is built on every composition that is not skipped, so
        // the body receives the current flag, fragment, state delegate and transfer list each
        // time.
        TicketsSDKTheme(false, j_2.b(
            93690692,
            AccountManagerSectionBody(shouldShowAccountManager, eventsFragment, uiStateDelegate, pendingTransfers),
            composer,
        ), composer, 48, 1)
    }
}
