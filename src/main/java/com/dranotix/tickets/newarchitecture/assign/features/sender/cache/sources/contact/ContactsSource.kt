/*
 * Holds the current user's contacts in memory, loaded once at construction, and writes the whole
 * cache back through ContactsPrefsManager after each change.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

class ContactsSource(
  currentUserRepository: CurrentUserRepository,
  private val prefsManager: ContactsPrefsManager
) {
  private var contactsByUser: ContactsCache =
    prefsManager.contactsJson.let {
      // Missing or empty JSON starts a fresh cache for the current user with no contacts.
      if (it.isNullOrEmpty()) {
        ContactsCache(
          currentUserRepository.currentUser.mailOrPhone,
          ArrayList()
        )
      } else {
        prefsManager.getContactsFromJson(it)
      }
    }

  fun add(contact: ContactCache) {
    // New contacts go to index 0, so get() lists them newest first.
    contactsByUser.contacts.add(0, contact)
    prefsManager.storeContact(contactsByUser)
  }

  fun get() = contactsByUser.contacts

  fun update(oldContact: ContactCache, editedContact: ContactCache) {
    val contactIndex = contactsByUser.contacts.indexOf(oldContact)
    // indexOf matches by equals and takes the first hit; an absent oldContact changes and stores
    // nothing.
    if (contactIndex != -1) {
      contactsByUser.contacts[contactIndex] = editedContact
      prefsManager.storeContact(contactsByUser)
    }
  }
}
