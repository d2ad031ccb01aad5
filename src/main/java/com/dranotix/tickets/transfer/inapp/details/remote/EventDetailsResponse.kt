package com.dranotix.tickets.transfer.inapp.details.remote

import com.google.gson.Gson
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemoteModel

import gk.TypeToken

/**
 * Parses with a new Gson instance each time. Malformed JSON throws JsonSyntaxException.
 */
internal fun String.eventDetailsFromJson(): EventDetailsRemoteModel {
    return Gson().fromJson(this, object : TypeToken<EventDetailsRemoteModel>() {}.getType())
}
