/*
 * Wraps a JSON value as a remote-state entry under a key, and Entry is the serializable
 * id-and-value pair stored inside it.
 */
package com.allevan.leapmobile.lorroren.interests.viewmodel

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class InterestsRemoteState(
    key: String,
    value: JsonElement,
    causesReboot: Boolean,
) : RemoteStateEntry(key, value, causesReboot) {

    @Serializable
    data class Entry(val id: String, val value: String)
}
