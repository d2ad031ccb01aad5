/*
 * Holds an optional filtering predicate as a serializable parameter object; it defaults to null,
 * so it can be built with no arguments.
 */
package com.allevan.event.scheduleItem

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class MyScheduleCounterParams(
	val predicate: FilteringPredicate? = null,
) : ComponentSerializable<MyScheduleCounterParams> {
	/**
	 * Returns the generated serializer, so code typed against ComponentSerializable can encode
	 * this class.
	 */
	override fun serializer(): KSerializer<MyScheduleCounterParams> = Companion.serializer()
}
