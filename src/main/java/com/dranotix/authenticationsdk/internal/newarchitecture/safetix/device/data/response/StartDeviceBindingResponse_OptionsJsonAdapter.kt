/*
 * Converts the "options" object of a start-device-binding response: a string challenge, a list of
 * AttestationFormat and a list of PublicKeyCredentialParameters. Each list adapter is built from
 * the same Moshi instance with a parameterized List type, so each element is parsed by its element
 * type's own adapter. All three fields are required. fromJson gathers them in local nullables
 * while looping over keys and checks for their presence only after endObject.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class StartDeviceBindingResponse_OptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartDeviceBindingResponse.Options>() {
    /**
     * The order sets the branch numbers in fromJson: challenge is 0, attestationFormats 1 and
     * pubKeyCredParams 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("challenge", "attestationFormats", "pubKeyCredParams")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "challenge"
        )

    /**
     * Types.newParameterizedType builds List<AttestationFormat> at runtime, because
     * List::class.java alone carries no element type for Moshi to resolve an element adapter from.
     */
    private val listOfAttestationFormatAdapter:
        JsonAdapter<List<AttestationFormat>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AttestationFormat::class.java
            ),
            emptySet(), "attestationFormats"
        )

    private val listOfPublicKeyCredentialParametersAdapter:
        JsonAdapter<List<PublicKeyCredentialParameters>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PublicKeyCredentialParameters::class.java
            ),
            emptySet(), "pubKeyCredParams"
        )

    /**
     * 56 is 21 prefix characters, 34 for the nested type name and one parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("StartDeviceBindingResponse.Options").append(')')
    }

    override fun fromJson(reader: JsonReader): StartDeviceBindingResponse.Options {
        var challenge: String? = null
        var attestationFormats: List<AttestationFormat>? = null
        var pubKeyCredParams: List<PublicKeyCredentialParameters>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> challenge = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "challenge", "challenge", reader
                )

                1 -> attestationFormats = listOfAttestationFormatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "attestationFormats", "attestationFormats", reader
                )

                // An empty array passes and gives an empty list; only a JSON null or a missing key
                // is rejected.
                2 -> pubKeyCredParams = listOfPublicKeyCredentialParametersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "pubKeyCredParams", "pubKeyCredParams", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"challenge":"c","attestationFormats":[]} throws here for the missing
        // pubKeyCredParams, even though the other two fields were read successfully.
        return StartDeviceBindingResponse.Options(
            challenge = challenge
                ?: throw Util.missingProperty("challenge",
                    "challenge", reader),
            attestationFormats = attestationFormats
                ?: throw Util.missingProperty("attestationFormats",
                    "attestationFormats", reader),
            pubKeyCredParams = pubKeyCredParams
                ?: throw Util.missingProperty("pubKeyCredParams",
                "pubKeyCredParams", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StartDeviceBindingResponse.Options?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three keys are written in a fixed order, and each list goes whole to its list
        // adapter, which writes every element through the element adapter.
        writer.beginObject()
        writer.name("challenge")
        stringAdapter.toJson(writer, value_.challenge)
        writer.name("attestationFormats")
        listOfAttestationFormatAdapter.toJson(writer, value_.attestationFormats)
        writer.name("pubKeyCredParams")
        listOfPublicKeyCredentialParametersAdapter.toJson(writer, value_.pubKeyCredParams)
        writer.endObject()
    }
}
