package com.allevan.leapmobile.core.remotestate

import kotlinx.serialization.json.JsonElement
import remotestate.RemoteStateSink

/**
 * Put a [value] for [key] in this remote state.
 *
 * @param key the name of this property
 * @param value the actual property data
 * @param domain the domain of the data
 * @param noEvents flag stored with the entry
 * @param source passed to the store together with the entry
 */
fun RemoteStateSink.putRemoteState(key: String?, value: JsonElement, domain: RemoteStateEntry.Scope, noEvents: Boolean, source: String?) {
    // A new entry is built on each call. The key may be null, and source is passed to the store
    // alongside the entry, not stored inside it.
    store(RemoteStateEntry(key, value, domain, noEvents), source)
}
