/*
 * Records, as a serializable component, whether the attendee authenticated when registration
 * finished.
 */
package com.allevan.leapmobile.pelvalia.account.registration.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * The flag has no default, so input that lacks it fails to decode.
 */
@Serializable
internal data class CompletionData(
    val attendeeHasAuthenticated: Boolean,
) : ComponentSerializable<CompletionData> {
    override fun serializer(): KSerializer<CompletionData> = Companion.serializer()
}
