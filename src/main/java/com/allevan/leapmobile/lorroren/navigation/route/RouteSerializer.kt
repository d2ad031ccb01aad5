package com.allevan.leapmobile.lorroren.navigation.route

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a [Route] from JSON by its "mode" field ("external", "execute", "push", "present"), the
 * value each route subclass writes back out; each subclass is then read by its generated serializer.
 */
object RouteSerializer : JsonContentPolymorphicSerializer<Route>(Route::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Route> =
        when (val mode = element.jsonObject["mode"]?.jsonPrimitive?.contentOrNull) {
            "external" -> Route.External.serializer()
            "execute" -> Route.Execute.serializer()
            "push" -> Route.Push.serializer()
            "present" -> Route.Present.serializer()
            else -> throw SerializationException("Unknown route mode: $mode")
        }
}
