/*
 * Reads a picked contact's details from the Android contacts provider. The first row at the given
 * URI supplies the display name, split into first and last name, and its _ID is then used to query
 * the phone and email tables for all matching rows. If the lookup returns no cursor or no row, an
 * empty ContactDetails comes back.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

internal class AssignSenderContactsPickerImpl(
  private val context: Context
) : AssignSenderContactsPicker {

  /**
   * Suppresses the lint warning that getColumnIndex may return -1 when its result is passed to a
   * cursor getter.
   */
  @SuppressLint("Range")
  override suspend fun getContactDetails(contactUri: Uri): ContactDetails {
    var firstName = ""
    var lastName = ""
    val phoneNumbers = mutableListOf<String>()
    val emails = mutableListOf<String>()

    val projection = null

    context.contentResolver.query(
      contactUri,
      projection,
      null,
      null,
      null,
    )?.use { cursor ->
      if (cursor.moveToFirst()) {
        val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""
        // Splits at the first space only: "Ana Maria Lopez" gives "Ana" and "Maria Lopez", while a
        // single word leaves lastName empty.
        val names = name.split(" ", limit = 2)
        firstName = names.getOrElse(0) { "" }
        lastName = names.getOrElse(1) { "" }

        val hasPhoneNumber =
          cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
        val contactIdColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID)
        // Phone rows are queried only when the contact flags at least one number; emails are
        // queried regardless.
        if (hasPhoneNumber > 0) {
          context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(cursor.getString(contactIdColumn)), null
          )?.use {
            while (it.moveToNext()) {
              val phoneNumber =
                it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
              phoneNumbers.add(phoneNumber)
            }
          }
        }

        context.contentResolver.query(
          ContactsContract.CommonDataKinds.Email.CONTENT_URI,
          projection,
          ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
          arrayOf(cursor.getString(contactIdColumn)), null
        )?.use {
          while (it.moveToNext()) {
            val email =
              it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
            emails.add(email)
          }
        }
        // Returning from inside use still closes the contact cursor.
        return ContactDetails(firstName, lastName, phoneNumbers, emails)
      }
    }
    return ContactDetails("", "", emptyList(), emptyList())
  }
}
