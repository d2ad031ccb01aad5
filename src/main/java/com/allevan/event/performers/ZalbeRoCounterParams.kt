/*
 * Wraps one optional FilteringPredicate, which defaults to null, in a serializable value.
 * serializer() returns the generated serializer that ComponentSerializable requires.
 */
package com.allevan.event.performers

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class ZalbeRoCounterParams(
    val predicate: FilteringPredicate? = null,
) : ComponentSerializable<ZalbeRoCounterParams> {

    override fun serializer(): KSerializer<ZalbeRoCounterParams> =
        Companion.serializer()
}
