/*
 * Supplies the generated serializer of FilteringHandler.Mode, cast to KSerializer<Any>, through a
 * no-argument function object.
 */
package com.allevan.lorroren.filtering

import kotlinx.serialization.KSerializer

@Suppress("unused")
object FilteringModeSerializerProvider : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        FilteringHandler.Mode.serializer() as KSerializer<Any>
}
