/*
 * Converts TMMemberInfo to and from a JSON object with four optional member fields, handing each
 * one to a Moshi adapter for its member type. Reading matches each name against a prebuilt options
 * table by index, skips unknown names and leaves any absent member null. Writing emits the four
 * names in a fixed order and passes each member, null or not, to its adapter.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TMMemberInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TMMemberInfo>() {
    /**
     * Each index here picks a branch in fromJson: 0 archticsMember, 1 hostMember, 2 sportXrMember,
     * 3 mfxMember. Reordering this list remaps the fields without any error. The JSON key is
     * spelled sportXrMember.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "archticsMember",
        "hostMember",
        "sportXrMember",
        "mfxMember",
    )

    private val nullableArchticsMemberAdapter: JsonAdapter<TMMemberInfo.ArchticsMember?> = moshi.adapter(TMMemberInfo.ArchticsMember::class.java, emptySet(), "archticsMember")

    private val nullableHostMemberAdapter: JsonAdapter<TMMemberInfo.HostMember?> = moshi.adapter(TMMemberInfo.HostMember::class.java, emptySet(), "hostMember")

    /**
     * The last argument is not the key matched while reading; matching uses the options table,
     * which spells it sportXrMember.
     */
    private val nullableSportXRMemberAdapter: JsonAdapter<TMMemberInfo.SportXRMember?> = moshi.adapter(TMMemberInfo.SportXRMember::class.java, emptySet(), "sportXRMember")

    private val nullableMfxMemberAdapter: JsonAdapter<TMMemberInfo.MfxMember?> = moshi.adapter(TMMemberInfo.MfxMember::class.java, emptySet(), "mfxMember")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TMMemberInfo)") }

    override fun fromJson(
        reader: JsonReader,
    ): TMMemberInfo {
        reader.beginObject()

        var archticsMember: TMMemberInfo.ArchticsMember? = null
        var hostMember: TMMemberInfo.HostMember? = null
        var sportXRMember: TMMemberInfo.SportXRMember? = null
        var mfxMember: TMMemberInfo.MfxMember? = null

        while (reader.hasNext()) {
            // selectName gives the options index of the next name, or -1 when nothing matches, and
            // it consumes the name only on a match; so the -1 branch must skip the name and then
            // its value.
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key replaces the earlier value, so the last occurrence wins.
                    archticsMember = nullableArchticsMemberAdapter.fromJson(reader)
                }

                1 -> {
                    hostMember = nullableHostMemberAdapter.fromJson(reader)
                }

                2 -> {
                    sportXRMember = nullableSportXRMemberAdapter.fromJson(reader)
                }

                3 -> {
                    mfxMember = nullableMfxMemberAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // A key missing from the input leaves its member null rather than failing the read.
        reader.endObject()
        return TMMemberInfo(
            archticsMember = archticsMember,
            hostMember = hostMember,
            sportXRMember = sportXRMember,
            mfxMember = mfxMember,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TMMemberInfo?,
    ) {
        // Null is not written as JSON null here; that is left to a nullSafe() wrapper around the
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("archticsMember")
        nullableArchticsMemberAdapter.toJson(writer, value_.archticsMember)

        writer.name("hostMember")
        nullableHostMemberAdapter.toJson(writer, value_.hostMember)

        // The same sportXrMember key the reader matches, so output read back through fromJson
        // keeps the SportXR member.
        writer.name("sportXrMember")
        nullableSportXRMemberAdapter.toJson(writer, value_.sportXRMember)

        writer.name("mfxMember")
        nullableMfxMemberAdapter.toJson(writer, value_.mfxMember)

        writer.endObject()
    }
}
