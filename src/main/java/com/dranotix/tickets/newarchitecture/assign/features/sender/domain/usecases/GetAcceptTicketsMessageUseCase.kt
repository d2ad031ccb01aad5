package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * The text parts of the mail or SMS that asks the latest assignee to accept: the event, the number
 * of tickets sent (the selected one and its dependants) and the assign operation's accept url.
 */
class GetAcceptTicketsMessageUseCase(private val repository: AssignSenderRepository) {

    sealed class AcceptedTicketsMessage {
        data class NewAssign(val ticketsTransferredCount: Int, val eventName: String, val url: String) :
            AcceptedTicketsMessage()

        data class UpdatedAssign(val eventName: String, val url: String) : AcceptedTicketsMessage()
    }

    suspend operator fun invoke(isUpdate: Boolean = false): AcceptedTicketsMessage {
        val assignee = repository.getAssignees().firstOrNull()
        val eventName = repository.getEvent()?.name.orEmpty()
        val url = assignee?.assignOperation?.url.orEmpty()
        return if (isUpdate) {
            AcceptedTicketsMessage.UpdatedAssign(eventName = eventName, url = url)
        } else {
            AcceptedTicketsMessage.NewAssign(
                ticketsTransferredCount = 1 + assignee?.dependantTickets.orEmpty().size,
                eventName = eventName,
                url = url
            )
        }
    }
}
