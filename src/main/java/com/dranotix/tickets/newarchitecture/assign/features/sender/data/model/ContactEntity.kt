package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * The sender cache's copy of a domain [Contact]. [info] holds the e-mail address or the phone
 * number as the contact gave it (the domain getter formats phone numbers on reading).
 */
data class ContactEntity(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type
) {
    enum class Type {
        MAIL,
        PHONE
    }
}

fun Contact.toData(): ContactEntity = ContactEntity(
    firstName = firstName,
    lastName = lastName,
    info = info,
    type = when (type) {
        Contact.Type.MAIL -> ContactEntity.Type.MAIL
        Contact.Type.PHONE -> ContactEntity.Type.PHONE
    }
)

fun ContactEntity.toDomain(): Contact = Contact(
    firstName = firstName,
    lastName = lastName,
    info = info,
    type = when (type) {
        ContactEntity.Type.MAIL -> Contact.Type.MAIL
        ContactEntity.Type.PHONE -> Contact.Type.PHONE
    }
)
