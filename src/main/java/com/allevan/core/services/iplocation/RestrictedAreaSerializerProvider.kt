package com.allevan.core.services.iplocation

import kotlinx.serialization.KSerializer

/** Supplies the serializer used for restricted areas. */
object RestrictedAreaSerializerProvider : () -> KSerializer<Any> {
    /**
     * Each call builds a new serializer, cast unchecked to fit the untyped provider type.
     */
    override fun invoke(): KSerializer<Any> = RestrictedAreaSerializer() as KSerializer<Any>
}
