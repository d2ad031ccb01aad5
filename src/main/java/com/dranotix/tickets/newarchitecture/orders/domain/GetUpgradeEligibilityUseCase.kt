/*
 * Decides upgrade eligibility by event source: HOST needs a ticket flagged eligible for upgrade,
 * ARCHTICS needs a ticket with exchange status AVAILABLE, and any other or null source gives
 * false.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

class GetUpgradeEligibilityUseCase {

    operator fun invoke(
        order: Order,
        eventSource: EventSourceType?
    ): Eligibility {
        val tickets = order.tickets.orEmpty()
        val upgradeAvailable = when (eventSource) {
            EventSourceType.HOST -> tickets.any { it.isOrderEligibleForUpgrade }
            EventSourceType.ARCHTICS -> tickets.any { it.exchangeStatus == Ticket.ExchangeStatus.AVAILABLE }
            else -> false
        }
        return upgradeAvailable.toEligibility()
    }
}
