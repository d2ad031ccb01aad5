/*
 * Gathers resale, transfer and upgrade eligibility for one order into a single
 * ActionEligibilities.Order by calling each injected use case once. Only the upgrade check
 * receives the event source, which may be null here.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

class GetOrderActionEligibilitiesUseCase(
    private val getTransferEligibilityUseCase: GetTransferEligibilityUseCase,
    private val getResaleEligibilityUseCase: GetResaleEligibilityUseCase,
    private val getUpgradeEligibilityUseCase: GetUpgradeEligibilityUseCase,
) {

    operator fun invoke(
        order: Order,
        eventSource: EventSourceType?
    ): ActionEligibilities.Order {
        return ActionEligibilities.Order(
            resaleEligibility = getResaleEligibilityUseCase(order),
            transferEligibility = getTransferEligibilityUseCase(order),
            upgradeEligibility = getUpgradeEligibilityUseCase(order, eventSource)
        )
    }
}
