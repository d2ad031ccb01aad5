/*
 * Serializable state combining a registration flag, string answers, an attendee and a list of
 * access cards; every field has a default, so an instance built with no arguments is unregistered
 * and empty.
 */
package com.allevan.leapmobile.pelvalia.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class DispatchedPelvaliaState(
    val registration: Registration = Registration(false),
    val answers: Map<String, String> = emptyMap(),
    val attendee: Attendee = Attendee(),
    @SerialName("virtual_access_cards") val virtualAccessCards: List<String> = emptyList()
): ComponentSerializable<DispatchedPelvaliaState> {
    /**
     * Secondary constructor always marks the state as registered and wraps the given postal code
     * in a new Attendee.
     */
    constructor(answers: Map<String, String>, postalCode: String?, virtualAccessCards: List<String>) : this(
        registration = Registration(true),
        answers = answers,
        attendee = Attendee(postalCode = postalCode),
        virtualAccessCards = virtualAccessCards
    )

    /**
     * Returns the serializer generated for this class by the serialization plugin.
     */
    override fun serializer(): KSerializer<DispatchedPelvaliaState> = Companion.serializer()
}
