/*
 * Holds an optional FilteringPredicate that defaults to null when the JSON omits it, and exposes
 * its generated serializer through ComponentSerializable.
 */
package com.allevan.maps.common

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MyLocationsCounterParams(
    val predicate: FilteringPredicate? = null
) : ComponentSerializable<MyLocationsCounterParams> {
    override fun serializer(): KSerializer<MyLocationsCounterParams> = Companion.serializer()
}
