package com.allevan.event.activity

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * A missing predicate field decodes to null through its default.
 */
@Serializable
data class MyActivitiesCounterParams(val predicate: FilteringPredicate? = null) : ComponentSerializable<MyActivitiesCounterParams> {

    /**
     * Returns the generated serializer for this class, matching the ComponentSerializable type argument.
     */
    override fun serializer(): KSerializer<MyActivitiesCounterParams> = Companion.serializer()
}
