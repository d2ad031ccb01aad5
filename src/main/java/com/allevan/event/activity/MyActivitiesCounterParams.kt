package com.allevan.event.activity

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

/**
 * A missing predicate field decodes to null through its default.
 */
@Serializable
data class MyActivitiesCounterParams(val predicate: FilteringPredicate? = null) : ApiPayload<MyActivitiesCounterParams> {

    /**
     * Returns the generated serializer for this class, matching the ApiPayload type argument.
     */
    override fun payloadSerializer(): KSerializer<MyActivitiesCounterParams> = Companion.serializer()
}
