/*
 * Supplies the hand-declared FilteringPredicate.OperatorSerializer, cast to KSerializer<Any>, as a
 * function object.
 */
package com.allevan.lorroren.filtering

import kotlinx.serialization.KSerializer

object FilteringOperatorSerializerProvider : () -> KSerializer<Any> {

    override fun invoke(): KSerializer<Any> =
        FilteringPredicate.OperatorSerializer as KSerializer<Any>
}
