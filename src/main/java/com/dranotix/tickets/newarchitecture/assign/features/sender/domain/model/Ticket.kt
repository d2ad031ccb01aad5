/*
 * Data holder for one ticket; status and isAttended are mutable, so changing them also changes
 * equals and hashCode.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Ticket(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean,
    val isArchtics: Boolean
) {
    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}
