/*
 * Carries a text and an image name as a serializable data class, exposing its plugin-generated
 * serializer through ComponentSerializable.
 */
package com.allevan.lorroren.sample

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class SampleData(val text: String, val imageName: String) : ComponentSerializable<SampleData> {
    /**
     * Returns the generated serializer for ComponentSerializable encoding.
     */
    override fun serializer(): KSerializer<SampleData> = Companion.serializer()
}
