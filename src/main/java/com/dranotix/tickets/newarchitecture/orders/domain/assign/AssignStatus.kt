package com.dranotix.tickets.newarchitecture.orders.domain.assign

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI

/**
 * Whether the orders screen's assign action opens the assign sender flow: a new assign for the
 * event, the edit of an assign already in progress, or not at all. Written from its readers.
 */
sealed interface AssignStatus {
    sealed interface Enabled : AssignStatus {
        val eventData: EventUI

        data class New(override val eventData: EventUI) : Enabled

        data class InProgress(override val eventData: EventUI, val editAssignData: AssignInProgressUI) : Enabled
    }

    data object Disabled : AssignStatus
}
