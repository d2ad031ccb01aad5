/*
 * Converts a Color to and from a JSON object that holds a required "light" hex string and an
 * optional "dark" one. Serialization splits each packed int with android.graphics.Color and writes
 * it as "#RRGGBBAA". Deserialization hands each string to parseHexColor.
 */
package app.color

import com.allevan.leapmobile.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import colors.parseHexColor

object ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    fun toHex(value: Int) = String.format("%02X", value)

    fun toArgbString(value: Int): String {
        val red = android.graphics.Color.red(value)
        val green = android.graphics.Color.green(value)
        val blue = android.graphics.Color.blue(value)
        val alpha = android.graphics.Color.alpha(value)

        // Alpha goes last. ARGB 0x80FF0000 splits into red FF, green 00, blue 00 and alpha 80,
        // which gives "#FF000080".
        return "#${toHex(red)}${toHex(green)}${toHex(blue)}${toHex(alpha)}"
    }

    override fun deserialize(decoder: Decoder): Color {
        val jsonObject = decoder.decodeSerializableValue(JsonObject.serializer())
        // If the "light" key is missing or the parse returns null, the !! throws a
        // NullPointerException. If "dark" is absent, it stays null.
        val lightColor = jsonObject["light"]?.jsonPrimitive?.content?.parseHexColor()!!
        val darkColor = jsonObject["dark"]?.jsonPrimitive?.content?.parseHexColor()
        return Color(lightColor, darkColor)
    }

    override fun serialize(encoder: Encoder, value: Color) {
        val jsonStructure = buildMap {
            put("light", JsonPrimitive(toArgbString(value.light)))
            value.dark?.let { put("dark", JsonPrimitive(toArgbString(it))) }
        }
        encoder.encodeSerializableValue(JsonObject.serializer(), JsonObject(jsonStructure))
    }
}
