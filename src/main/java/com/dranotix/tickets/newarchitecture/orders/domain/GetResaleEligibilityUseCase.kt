/*
 * An order is never resalable when the config reports AE; otherwise it needs at least one
 * qualifying ticket.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager

class GetResaleEligibilityUseCase(
    private val configManager: ConfigManager
) {

    operator fun invoke(order: Order): Eligibility {

        //No resell for AE
        if (configManager.isAE()) {
            return false.toEligibility()
        }

        // An empty ticket list gives false; a single AVAILABLE ticket whose transfer is not
        // COMPLETE is enough.
        return order.tickets.any {
            it.postingStatus == Ticket.PostingStatus.AVAILABLE &&
                    it.transferStatus != Ticket.TransferStatus.COMPLETE
        }.toEligibility()
    }

}
