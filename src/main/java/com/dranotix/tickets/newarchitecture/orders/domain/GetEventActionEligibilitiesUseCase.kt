/*
 * Works out which actions an event offers, choosing the result shape by source type. SPORTXR
 * events get a single manage eligibility taken from their ticket management data. Every other
 * source gets resale, transfer, upgrade and assign eligibilities, and each of these is delegated
 * to its own use case. Order-level checks are combined, so one eligible order makes the whole
 * event eligible for that action.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase

class GetEventActionEligibilitiesUseCase(
    private val getTransferEligibilityUseCase: GetTransferEligibilityUseCase,
    private val getResaleEligibilityUseCase: GetResaleEligibilityUseCase,
    private val getUpgradeEligibilityUseCase: GetUpgradeEligibilityUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase
) {
    operator fun invoke(event: Event): ActionEligibilities.Event {
        return when (event.eventInfo.sourceType) {
            EventSourceType.HOST,
            EventSourceType.ARCHTICS,
            EventSourceType.MICROFLEX,
            EventSourceType.UNKNOWN -> ActionEligibilities.Event.Default(
                resaleEligibility = event.orders.any {
                    getResaleEligibilityUseCase(it) == Eligibility.ELIGIBLE
                }.toEligibility(),
                transferEligibility = event.orders.any {
                    getTransferEligibilityUseCase(it) == Eligibility.ELIGIBLE
                }.toEligibility(),
                upgradeEligibility = event.orders.any {
                    getUpgradeEligibilityUseCase(it, event.eventInfo.sourceType) == Eligibility.ELIGIBLE
                }.toEligibility(),
                assignEligibility = if (getAssignStatusUseCase(
                        eventInfo = event.legacyEventData.eventInfo,
                        tickets = event.legacyEventData.eventTickets,
                        eventDetails = event.legacyEventData.eventDetails
                    ) != AssignStatus.Disabled && event.legacyEventData.eventTickets.any {
                        it.getAssignStatus() == TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE.name
                    }
                ) Eligibility.ELIGIBLE else Eligibility.INELIGIBLE
            )

            EventSourceType.SPORTXR -> event.legacyEventData.eventInfo.ticketManagement.let {
                ActionEligibilities.Event.Manage(
                    if (it?.manageEnabled == true && (it.manageUrl.length > 0)) Eligibility.ELIGIBLE else Eligibility.INELIGIBLE
                )
            }
        }
    }
}
