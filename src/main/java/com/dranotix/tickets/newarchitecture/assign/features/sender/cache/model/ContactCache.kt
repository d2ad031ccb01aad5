/*
 * Cached contact made of name parts, an info string and whether it is a mail or a phone contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class ContactCache(val firstName: String,
                        val lastName: String,
                        val info: String,
                        val type: Type) {
    enum class Type {
        MAIL, PHONE
    }
}
