/*
 * Pairs sample text and image name with a RedirectionHash in a serializable data class whose
 * generated serializer is returned for ComponentSerializable.
 */
package com.allevan.lorroren.sample

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class SampleLayoutData(val text: String, val imageName: String, val redirectionHash: RedirectionHash) : ComponentSerializable<SampleLayoutData> {
    override fun serializer(): KSerializer<SampleLayoutData> = Companion.serializer()
}
