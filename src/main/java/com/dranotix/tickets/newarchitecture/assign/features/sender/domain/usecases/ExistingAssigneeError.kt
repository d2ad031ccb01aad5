package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

/**
 * Thrown by [ConfirmAssigneeUseCase] when an assignee was selected before but no in-progress
 * contact can be found for it.
 */
class ExistingAssigneeError : IllegalStateException("An assignee was already selected but its contact is missing")
