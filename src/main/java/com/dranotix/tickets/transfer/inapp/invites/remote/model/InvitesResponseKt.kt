/*
 * Parses a JSON array into InvitesResponse items with Gson. The TypeToken keeps the element type
 * that the List's generics would otherwise lose.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal fun String.invitesResponsefromJson(): List<InvitesResponse> {
    val listType = object : TypeToken<List<InvitesResponse>>() {}.type
    return Gson().fromJson(this, listType)
}
