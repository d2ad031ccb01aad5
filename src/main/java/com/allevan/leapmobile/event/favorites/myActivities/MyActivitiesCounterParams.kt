/*
 * Carries an optional FilteringPredicate as serializable parameters. The predicate is read and
 * written through FilteringPredicateSerializer rather than a generated serializer.
 */
package com.allevan.leapmobile.event.favorites.myActivities

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicateSerializer

@Serializable
data class MyActivitiesCounterParams(
    val predicate: @Serializable(with = FilteringPredicateSerializer::class) FilteringPredicate? = null
) : ComponentSerializable<MyActivitiesCounterParams> {
    override fun serializer(): KSerializer<MyActivitiesCounterParams> = Companion.serializer()
}
