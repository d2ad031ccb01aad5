/*
 * Marks an order transfer-eligible when any ticket has transfer or assign status AVAILABLE; a null
 * or empty ticket list gives false.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

class GetTransferEligibilityUseCase {

    operator fun invoke(order: Order): Eligibility =
        order.tickets.orEmpty().any {
            it.transferStatus == Ticket.TransferStatus.AVAILABLE ||
                it.assignStatus == Ticket.AssignStatus.AVAILABLE
        }.toEligibility()
}
