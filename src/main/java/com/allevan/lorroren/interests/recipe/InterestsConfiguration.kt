/*
 * Wraps a list of Interest records as one serializable component.
 */
package com.allevan.lorroren.interests.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class InterestsConfiguration(val interests: List<Interest>) : ComponentSerializable<InterestsConfiguration> {
    /**
     * Hands generic ComponentSerializable callers the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<InterestsConfiguration> = InterestsConfiguration.serializer()
}
