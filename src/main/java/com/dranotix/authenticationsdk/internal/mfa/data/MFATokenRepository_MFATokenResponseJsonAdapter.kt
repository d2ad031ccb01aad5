package com.dranotix.authenticationsdk.internal.mfa.data

import g10.k_2
import g10.p_2
import g10.u_2
import com.squareup.moshi.Moshi

/**
 * Index 0 of a selection is the only name in options, "clientToken". Any other key takes the -1
 * branch.
 */
internal class MFATokenRepository_MFATokenResponseJsonAdapter(moshi: Moshi) : k_2<MFATokenRepository.MFATokenResponse>() {
    private val options: p_2.a_2 = p_2.a_2.a("clientToken")

    private val stringAdapter: k_2<String> = moshi.a(String::class.java, emptySet(), "clientToken")

    override fun toString(): String {
        // The capacity of 57 matches the length of the appended text.
        return buildString(57) {
            append("GeneratedJsonAdapter(MFATokenRepository.MFATokenResponse)")
        }
    }

    override fun fromJson(reader: p_2): MFATokenRepository.MFATokenResponse {
        reader.p0()
        var clientToken: String? = null
        while (reader.hasNext()) {
            val selectResults = reader.K(options)
            when (selectResults) {
                // An explicit null clientToken throws here. An absent one throws after the loop,
                // so no response is ever built without a token.
                0 -> clientToken = stringAdapter.fromJson(reader)
                    ?: throw h10.c_2.l("clientToken", "clientToken", reader)
                -1 -> {
                    reader.O()
                    reader.F()
                }
            }
        }
        reader.i1()
        return MFATokenRepository.MFATokenResponse(
            clientToken ?: throw h10.c_2.g("clientToken", "clientToken", reader)
        )
    }

    override fun toJson(writer: u_2, value_: MFATokenRepository.MFATokenResponse?) {
        if (value_ == null) {
            // Null values are rejected. Callers needing nulls must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.o()
        writer.K("clientToken")
        stringAdapter.toJson(writer, value_.clientToken)
        writer.y()
    }
}
