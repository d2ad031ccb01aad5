/*
 * Chooses how a FilterInfo is decoded by reading the JSON object's "type" field before the rest is
 * decoded.
 */
package com.allevan.leapmobile.lorroren.filtering

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Picks the filter kind by its "type" field; "checkbox" is the only kind. */
object FilterInfoSerializer : JsonContentPolymorphicSerializer<FilterInfo>(FilterInfo::class) {
    /**
     * An element that is not a JSON object fails at jsonObject. A missing or unknown type throws
     * SerializationException, naming the type, or null, in the message.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FilterInfo> =
        when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "checkbox" -> FilterInfo.CheckBox.serializer()
            else -> throw SerializationException("Unknown filter type $type")
        }
}
