/*
 * Carries the text, image name and redirection hash that SampleFeature.buildDialog passes to
 * SampleFragment. Its generated serializer writes the hash along with the two strings.
 */
package com.allevan.leapmobile.lorroren.sample

import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Used by the SampleFragment.
 */
@Serializable
data class SampleLayoutData(
    val text: String,
    val imageName: String,
    val redirectionHash: RedirectionHash
) : ComponentSerializable<SampleLayoutData> {

    override fun serializer(): KSerializer<SampleLayoutData> {
        return SampleLayoutData.serializer()
    }
}
