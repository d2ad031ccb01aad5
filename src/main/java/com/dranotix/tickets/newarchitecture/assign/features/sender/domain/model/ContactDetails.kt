/*
 * A person's name with all of their phone numbers and email addresses.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class ContactDetails(
    val firstName: String,
    val lastName: String,
    val phoneNumbers: List<String>,
    val emails: List<String>
)
