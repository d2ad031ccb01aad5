/*
 * Stores one user's contacts cache as a single Gson JSON string in a private SharedPreferences
 * file, keyed by the current user's mailOrPhone. contactsJson reads the raw string, and
 * getContactsFromJson turns it back into a ContactsCache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

internal class ContactsPrefsManagerImpl(
  context: Context,
  private val currentUserRepository: CurrentUserRepository
) : ContactsPrefsManager {
  private val sharedPreferences =
    context.getSharedPreferences("ContactsPrefs", Context.MODE_PRIVATE)

  override fun getContactsFromJson(jsonStr: String): ContactsCache {
    val gson = Gson()
    val type = object : TypeToken<ContactsCache>() {}.type
    return gson.fromJson(jsonStr, type)
  }

  /**
   * Re-read on each access under the current user's key; it is null when that user has nothing
   * stored.
   */
  override val contactsJson get() = sharedPreferences.getString(currentUserRepository.currentUser.mailOrPhone, null)

  override fun storeContact(contacts: ContactsCache) {
    val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
    val gson = Gson()
    val json: String = gson.toJson(contacts)
    prefsEditor.putString(currentUserRepository.currentUser.mailOrPhone, json)
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    prefsEditor.apply()
  }
}
