/*
 * Parses an event-details JSON string with a new Gson instance; malformed JSON throws, which the
 * runCatching in EventDetailsApi captures.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import com.google.gson.Gson
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemoteModel

internal fun String.eventDetailsFromJson(): EventDetailsRemoteModel {
    return Gson().fromJson(this, object : com.google.gson.reflect.TypeToken<EventDetailsRemoteModel>() {}.getType())
}
