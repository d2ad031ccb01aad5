/*
 * Moshi adapter for StartDeviceBindingRequest that must honour the deviceOs default when that
 * field is missing from the JSON. fromJson tracks in a bit mask which defaulted parameters were
 * read. If all were read, it calls the constructor normally. Otherwise it calls the Kotlin
 * synthetic default-arguments constructor by reflection, so the default value applies. toJson
 * writes both fields.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [StartDeviceBindingRequest].
 */
class StartDeviceBindingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartDeviceBindingRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "deviceOs",
            "appId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "deviceOs"
    )
    
    @Volatile
    private var constructorRef: Constructor<StartDeviceBindingRequest>? = null

    override fun toString(): String =
            buildString(47) { append("GeneratedJsonAdapter(StartDeviceBindingRequest)") }

    override fun fromJson(reader: JsonReader): StartDeviceBindingRequest {
        var deviceOs: String? = null
        var appId: String? = null
        // Bit 0 stands for deviceOs, and a set bit means that parameter takes its default;
        // starting at -1 sets every bit.
        var mask: Int = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceOs = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceOs", "deviceOs", reader)
                    // Clearing bit 0 marks deviceOs as supplied, so -1 becomes 0xfffffffe.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // The mask equals 0xfffffffe only when deviceOs was read, so deviceOs!! cannot fail in
        // this branch.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, use constructor directly.
            StartDeviceBindingRequest(
                    deviceOs = deviceOs!!,
                    appId = appId ?: throw Util.missingProperty("appId", "appId", reader)
            )
        } else {
            // Reflectively invoke constructor with optional params
            val localConstructor = this.constructorRef ?: StartDeviceBindingRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            
            // Passes the mask so the constructor fills in deviceOs while bit 0 is still set, which
            // is why deviceOs may be null here; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    deviceOs,
                    appId ?: throw Util.missingProperty("appId", "appId", reader),
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StartDeviceBindingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceOs")
        stringAdapter.toJson(writer, value_.deviceOs)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }
}
