/*
 * Decides whether the transfer flow may start from step three, using the event's transfer flag and
 * the transfer status of the available and untaken tickets. It returns NOT_AVAILABLE when transfer
 * is off and WARNING whenever the ticket checks fail.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class CanLaunchTransferFlowFromStep3UseCase(
    private val repository: AssignSenderRepository
) {

	suspend operator fun invoke( ): TransferStatus {
		val event = repository.getEvent()
		if (event?.isTransferEnabled != true) {
			return TransferStatus.NOT_AVAILABLE
		}

		if (repository.getAvailableTickets().any { ticket ->
				ticket.transferStatus != Ticket.Status.INELIGIBLE
			}) {
			// ENABLED needs two things: an available ticket that is not INELIGIBLE, and an untaken
			// ticket whose status is AVAILABLE.
			if (repository.getUntakenTickets()
					.any { ticket -> ticket.transferStatus == Ticket.Status.AVAILABLE }
			) {
				return TransferStatus.ENABLED
			}
			return TransferStatus.WARNING
		} else {
			return TransferStatus.WARNING
		}
	}

	enum class TransferStatus {
		ENABLED,
		NOT_AVAILABLE,
		WARNING
	}
}
