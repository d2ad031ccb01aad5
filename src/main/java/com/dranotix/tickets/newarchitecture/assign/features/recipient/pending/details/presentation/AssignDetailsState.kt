/*
 * Screen state kept as two nullable parts, details loading and accepting, each with its own
 * loading flag and error text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

data class AssignDetailsState(val details: Details? = null, val accept: Accept? = null) {
    data class Details(
        val data: AssignDetails? = null, val isLoading: Boolean = false, val error: String? = null
    )

    data class Accept(
        val isAccepted: Accepted? = null, val isLoading: Boolean = false, val error: String? = null
    ) {
        data class Accepted(val ticketsCount: Int)
    }
}
