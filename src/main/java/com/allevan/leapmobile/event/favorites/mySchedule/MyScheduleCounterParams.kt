package com.allevan.leapmobile.event.favorites.mySchedule

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Params to calculate the number of items in the user's schedule.
 */
@Serializable
public data class MyScheduleCounterParams(
    val predicate: FilteringPredicate? = null,
) : ComponentSerializable<MyScheduleCounterParams> {
    /**
     * With no predicate in the JSON, the field decodes to null.
     */
    override fun serializer(): KSerializer<MyScheduleCounterParams> = Companion.serializer()
}
