/*
 * Holds an attendee's contact fields. Each field defaults to null, so JSON with any keys missing
 * still decodes, and serializer() returns the generated serializer.
 */
package com.allevan.leapmobile.pelvalia.localstorage

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Attendee(
    val postalCode: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
) : ComponentSerializable<Attendee> {

    override fun serializer(): KSerializer<Attendee> = Companion.serializer()
}
