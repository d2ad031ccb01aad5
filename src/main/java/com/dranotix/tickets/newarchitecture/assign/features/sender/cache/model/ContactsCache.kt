/*
 * Pairs a mail-or-phone string with a mutable list of cached contacts.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class ContactsCache(val userMailOrPhone: String,
                         val contacts: MutableList<ContactCache>)
