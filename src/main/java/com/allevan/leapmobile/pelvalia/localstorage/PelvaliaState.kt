/*
 * Stored state made of string answers, the attendee, virtualAccessCards and a registered flag.
 * Every field has a default, so PelvaliaState() is empty and unregistered, and virtualAccessCards
 * may also be null.
 */
package com.allevan.leapmobile.pelvalia.localstorage

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PelvaliaState(
    val answers: Map<String, String> = emptyMap(),
    val attendee: Attendee = Attendee(),
    val virtualAccessCards: List<String>? = emptyList(),
    val registered: Boolean = false,
) : ComponentSerializable<PelvaliaState> {

    override fun serializer(): KSerializer<PelvaliaState> = Companion.serializer()
}
