/*
 * Serializable registration outcome with one flag saying whether the attendee authenticated; the
 * flag has no default, so input without it fails to decode.
 */
package com.allevan.pelvalia.account.registration.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class CompletionData(
    val attendeeHasAuthenticated: Boolean,
) : ComponentSerializable<CompletionData> {
    override fun serializer(): KSerializer<CompletionData> = Companion.serializer()
}
