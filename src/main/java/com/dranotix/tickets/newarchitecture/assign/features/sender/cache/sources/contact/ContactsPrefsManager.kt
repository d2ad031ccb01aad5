package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

/**
 * Persists the current user's recent contacts as JSON (ContactsPrefsManagerImpl).
 */
interface ContactsPrefsManager {
    /** The stored JSON for the current user, or null when nothing is stored yet. */
    val contactsJson: String?

    fun getContactsFromJson(jsonStr: String): ContactsCache

    fun storeContact(contacts: ContactsCache)
}
