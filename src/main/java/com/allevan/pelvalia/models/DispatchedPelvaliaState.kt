/*
 * Serializable state holding a registration flag, string-keyed answers, an attendee's postal code
 * and a list of virtual access cards, with the card list serialized under a snake_case key. Every
 * field has a default, so building it with no arguments gives an unregistered, empty state.
 */
package com.allevan.pelvalia.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
@Suppress("CanBeParameter")
data class DispatchedPelvaliaState(
    val registration: Registration = Registration(false),
    val answers: Map<String, String> = emptyMap(),
    val attendee: Attendee = Attendee(),
    @SerialName("virtual_access_cards")
    val virtualAccessCards: List<String> = emptyList()
) : ComponentSerializable<DispatchedPelvaliaState> {
    /**
     * Gives ComponentSerializable the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<DispatchedPelvaliaState> = Companion.serializer()

    /**
     * This secondary constructor always marks the state as registered and wraps postalCode in a
     * new Attendee.
     */
    constructor(
        answers: Map<String, String>,
        postalCode: String?,
        virtualAccessCards: List<String>
    ) : this(
        registration = Registration(true),
        answers = answers,
        attendee = Attendee(postalCode),
        virtualAccessCards = virtualAccessCards
    )
}
