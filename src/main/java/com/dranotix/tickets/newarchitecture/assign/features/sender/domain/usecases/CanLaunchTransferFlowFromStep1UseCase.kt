/*
 * Decides whether the transfer flow may start from step one by asking the repository a series of
 * questions in a fixed order, where the first match wins. The checks are: whether the event allows
 * transfer, whether any assignee has a scanned ticket, whether there are no owner dependants and
 * no assignees, and whether bulk cancel is on. For example, a scanned ticket gives
 * HAS_TICKETS_SCANNED even when bulk cancel is enabled.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class CanLaunchTransferFlowFromStep1UseCase(
    private val repository: AssignSenderRepository
) {

	suspend operator fun invoke( ): TransferStatus {
		val event = repository.getEvent()
		// A null event and a false flag both fail this check, because anything other than true
		// counts as not enabled.
		if (event?.isTransferEnabled != true) {
			return TransferStatus.NOT_AVAILABLE
		}

		val assignees = repository.getAssignees()
		if (!assignees.isNullOrEmpty()) {
			// An assignee counts as scanned if its selected ticket is attended or any dependant
			// ticket is attended; null dependants count as none.
			if (assignees.any { assignee ->
					(assignee.selectedTicket.isAttended
							|| (assignee.dependantTickets
							?.any { ticket ->
								ticket.isAttended
							} == true))
				}) {
				return TransferStatus.HAS_TICKETS_SCANNED
			}
		}


		// Null lists count as empty, so a fresh owner with nothing assigned gets ENABLED.
		val enableForOwnerTicket =
			repository.getOwnerDependants().isNullOrEmpty() && repository.getAssignees()
				.isNullOrEmpty()
		if (enableForOwnerTicket) {
			return TransferStatus.ENABLED
		}

		if (repository.isAssignBulkCancelEnabled()) {
			return TransferStatus.BULK_CANCEL_AVAILABLE
		}

		if (repository.getAvailableTickets().any { ticket ->
				ticket.transferStatus != Ticket.Status.INELIGIBLE
			}) {
			return TransferStatus.WARNING
		}
		return TransferStatus.WARNING
	}

	enum class TransferStatus {
		ENABLED,
		NOT_AVAILABLE,
		WARNING,
		HAS_TICKETS_SCANNED,
		BULK_CANCEL_AVAILABLE
	}
}
