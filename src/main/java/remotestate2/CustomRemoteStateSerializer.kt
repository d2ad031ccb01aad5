/*
 * Converts CustomRemoteState to and from a JSON object whose top-level keys each map to a nested
 * JSON object.
 */
package remotestate2

import com.allevan.leapmobile.core.remotestate.models.CustomRemoteState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class CustomRemoteStateSerializer: KSerializer<CustomRemoteState> {

    /**
     * Reusing JsonObject's descriptor makes formats treat the value as a plain JSON object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): CustomRemoteState {
        // Every top-level value must itself be an object; jsonObject throws
        // IllegalArgumentException otherwise, as for {"a": 1}.
        val json = decoder.decodeSerializableValue(JsonObject.serializer())
        return CustomRemoteState(
            LinkedHashMap<String, Map<String, JsonElement>>(json.mapValues { it.value.jsonObject.toMutableMap() })
        )
    }

    override fun serialize(encoder: Encoder, value: CustomRemoteState) {
        val json = value.toJsonObject()
        encoder.encodeSerializableValue(JsonObject.serializer(), json)
    }
}
