package com.dranotix.authenticationsdk.internal.external

import g10.k_2
import g10.p_2
import g10.u_2
import com.squareup.moshi.Moshi
import app.json.adapters.c_2

internal class ServerErrorResponseJsonAdapter(moshi: Moshi) : k_2<ServerErrorResponse>() {

    /**
     * Index order must match the branches in fromJson, from 0 (responseCode) to 3 (errorCode).
     */
    private val options = p_2.a_2.a("responseCode", "errorType", "message", "errorCode")

    private val intAdapter = moshi.a<Int>(Integer.TYPE, emptySet(), "responseCode")

    private val nullableStringAdapter = moshi.a<String>(String::class.java, emptySet(), "errorType")

    private val stringAdapter = moshi.a<String>(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: p_2): ServerErrorResponse {
        var responseCode: Int? = null
        var errorType: String? = null
        var message: String? = null
        var errorCode: String? = null

        reader.p0()
        while (reader.hasNext()) {
            when (reader.K(options)) {
                -1 -> {
                    reader.O()
                    reader.F()
                }
                0 -> {
                    responseCode = intAdapter.fromJson(reader)
                    if (responseCode == null) {
                        // An explicit JSON null is rejected here; an absent key is caught after
                        // the loop.
                        throw c_2.l("responseCode", "responseCode", reader)
                    }
                }
                // errorType and message accept null and may stay unset.
                1 -> errorType = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> {
                    errorCode = stringAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw c_2.l("errorCode", "errorCode", reader)
                    }
                }
            }
        }
        reader.i1()

        // A key never seen in the object leaves its local null.
        if (responseCode == null) {
            throw c_2.g("responseCode", "responseCode", reader)
        }
        if (errorCode == null) {
            throw c_2.g("errorCode", "errorCode", reader)
        }
        return ServerErrorResponse(responseCode, errorType, message, errorCode)
    }

    override fun toJson(writer: u_2, value_: ServerErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.o()
        writer.K("responseCode")
        intAdapter.toJson(writer, Integer.valueOf(value_.responseCode))
        writer.K("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.K("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.K("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.y()
    }

    override fun toString(): String {
        // 41 is the exact length of the text: 20 + 1 + 19 + 1.
        return buildString(41) { append("GeneratedJsonAdapter(ServerErrorResponse)") }
    }
}
