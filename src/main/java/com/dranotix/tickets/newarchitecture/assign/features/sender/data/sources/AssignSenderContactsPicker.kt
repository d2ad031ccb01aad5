/*
 * Interface that turns a picked contact's Uri into ContactDetails, or null when none are found.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

internal interface AssignSenderContactsPicker {
    suspend fun getContactDetails(contactUri: Uri): ContactDetails?
}
