package com.dranotix.tickets.eventlist

import app.serialization.j_2
import androidx.compose.runtime.Composer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import pg0.a_2

class PendingTransferListHost(
    private val fragment: EventsFragment
) : Function2<Composer, Int, Unit> {
    /**
     * Each call that is not skipped wraps a new PendingTransferListContent bound to this fragment,
     * and the skip check reads only the low two bits of i.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Hosts the pending transfer list inside the SDK's Koin context
        a_2.a(
            TicketsSdkKoinContext.koin,
            j_2.b(-1067486922, PendingTransferListContent(fragment), composer),
            composer,
            48
        )
    }
}
