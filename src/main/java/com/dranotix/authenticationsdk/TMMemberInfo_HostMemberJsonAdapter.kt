/*
 * Converts JSON objects to and from TMMemberInfo.HostMember with Moshi for eight snake_case keys.
 * fromJson requires member_id and treats the other strings as nullable. It tracks only do_not_sell
 * in mask0, because that is the only property given a mask bit. If do_not_sell was read the
 * constructor is called directly; otherwise a reflected defaults constructor, cached in
 * constructorRef, receives the mask so the default applies. toJson always writes all eight keys in
 * options order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_HostMemberJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TMMemberInfo.HostMember>() {
    /**
     * Indices match the when branches and the constructor positions, and do_not_sell at index 6 is
     * why its bit is 0x00000040. Reordering the names shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("member_id",
        "first_name", "last_name", "preferred_lang", "email",
        "phone", "do_not_sell", "global_user_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "memberId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

    /**
     * Used only for do_not_sell; a null result is rejected in fromJson before it can reach the
     * primitive constructor slot.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "doNotSell")

    @Volatile
    private var constructorRef: Constructor<TMMemberInfo.HostMember>? = null

    override fun fromJson(reader: JsonReader): TMMemberInfo.HostMember {
        reader.beginObject()
        // Starts at false so that an absent value can still be passed into the primitive boolean
        // slot. The still-set bit 6 makes the constructor ignore it.
        var masterdoNotSell: Boolean? = false
        var memberId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var preferredLang: String? = null
        var email: String? = null
        var phone: String? = null

        var globalUserId: String? = null

        // A set bit tells the defaults constructor to use the parameter's default value
        var mask0 = -1
        // Unknown keys are skipped, and duplicate keys overwrite earlier values; only reading
        // do_not_sell changes mask0.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    memberId =
                        stringAdapter.fromJson(reader)

                    // An explicit JSON null for member_id fails at once. An absent member_id fails
                    // after the loop with Util.missingProperty.
                    if (memberId == null) {
                        throw Util.unexpectedNull(
                            "memberId", "member_id", reader
                        )
                    }
                }

                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> preferredLang = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> phone = nullableStringAdapter.fromJson(reader)
                6 -> {
                    masterdoNotSell = booleanAdapter.fromJson(reader)
                    if (masterdoNotSell == null) {
                        throw Util.unexpectedNull(
                            "doNotSell", "do_not_sell", reader
                        )
                    }

                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    globalUserId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x00000040.inv() is the value mask0 holds once bit 6 is cleared. Example: a body with
        // only member_id leaves mask0 at -1, which differs, so the reflective branch supplies the
        // doNotSell default. Adding do_not_sell selects the direct call.
        if (mask0 == 0x00000040.inv()) {
            if (memberId == null) {
                throw Util.missingProperty("memberId", "member_id", reader)
            }
            return TMMemberInfo.HostMember(
                memberId = memberId,
                firstName = firstName,
                lastName = lastName,
                preferredLang = preferredLang,
                email = email,
                phone = phone,
                doNotSell = masterdoNotSell!!,
                globalUserId = globalUserId,
            )
        } else {
            // The signature is the eight property types, one further String, the Int mask and the
            // marker type. It must match the declared constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = this.constructorRef
                ?: TMMemberInfo.HostMember::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            if (memberId == null) {
                throw Util.missingProperty("memberId", "member_id", reader)
            }
            // The null after globalUserId fills the extra String slot, and the final null fills
            // the marker slot.
            return localConstructor.newInstance(
                memberId, firstName, lastName,
                preferredLang, email, phone, masterdoNotSell, globalUserId, null,
                mask0, null
            )
        }
    }

    /**
     * Writes all eight keys in fixed order. do_not_sell stays snake_case here, unlike the
     * camelCase doNotSell key in the Archtics adapter. A null value_ is refused.
     */
    override fun toJson(writer: JsonWriter, value_: TMMemberInfo.HostMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        stringAdapter.toJson(writer, value_.memberId)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("preferred_lang")
        nullableStringAdapter.toJson(writer, value_.preferredLang)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("do_not_sell")
        booleanAdapter.toJson(writer, value_.doNotSell)
        writer.name("global_user_id")
        nullableStringAdapter.toJson(writer, value_.globalUserId)

        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact result length: 21 characters for the prefix, 23 for the type name and 1
        // for the parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("TMMemberInfo.HostMember")
            append(')')
        }
    }
}
