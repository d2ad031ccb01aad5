package com.allevan.event.scheduleItem

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

/**
 * Predicate defaults to null, so input without it still decodes.
 */
@Serializable
internal data class MyScheduleCounterParams(
	val predicate: FilteringPredicate? = null,
) : ApiPayload<MyScheduleCounterParams> {
	override fun payloadSerializer(): KSerializer<MyScheduleCounterParams> = serializer()
}
