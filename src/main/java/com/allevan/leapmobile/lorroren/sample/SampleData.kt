/*
 * Holds the text and image name that the sample feature decodes from JSON, and returns its
 * generated kotlinx serializer.
 */
package com.allevan.leapmobile.lorroren.sample

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SampleData(
    val text: String,
    val imageName: String,
) : ComponentSerializable<SampleData> {

    override fun serializer(): KSerializer<SampleData> {
        return SampleData.serializer()
    }
}
