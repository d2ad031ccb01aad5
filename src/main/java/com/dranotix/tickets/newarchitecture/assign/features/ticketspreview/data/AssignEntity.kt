/*
 * Models one ticket assignment within an event. Its type is either a Receiver, holding the owner's
 * contact details, or a Sender, holding the assignee, the assignment status and whether cancelling
 * and editing are allowed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

data class AssignEntity(
    val id: String,
    val ticketId: String,
    val eventId: String,
    val type: Type,
) {

    data class Person(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?,
    )

    enum class STATUS { AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED }

    sealed class Type {
        data class Receiver(
            val owner: Person,
            val isDependant: Boolean,
        ) : Type()

        data class Sender(
            val status: STATUS,
            val assignee: Person,
            val isDependant: Boolean,
            val assignType: String?,
            val canCancel: Boolean = true,
            val canEdit: Boolean = true,
        ) : Type()
    }
}
