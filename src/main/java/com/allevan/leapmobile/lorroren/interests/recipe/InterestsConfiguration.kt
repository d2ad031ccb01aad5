/*
 * Holds the list of interests as a serializable component that can return its own generated
 * serializer.
 */
package com.allevan.leapmobile.lorroren.interests.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class InterestsConfiguration(
    val interests: List<Interest>
) : ComponentSerializable<InterestsConfiguration> {

    /**
     * Hands back the generated serializer, letting code that only sees ComponentSerializable
     * encode or decode this type.
     */
    override fun serializer(): KSerializer<InterestsConfiguration> {
        return InterestsConfiguration.serializer()
    }
}
