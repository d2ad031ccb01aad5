/*
 * Reads and writes AuthToken as a JSON object with Moshi. fromJson matches each name to an index
 * in options and records in a bit mask which defaulted properties appeared. If all of them
 * appeared, it calls the primary constructor; otherwise it calls Kotlin's defaults constructor,
 * found by reflection and cached in constructorRef. toJson writes the seven properties in a fixed
 * order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class AuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AuthToken>() {
    @Volatile
    private var constructorRef: Constructor<AuthToken>? = null

    /**
     * The order of names fixes the indexes that selectName returns in fromJson: 0 is accessToken
     * and 6 is isExternalToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken", "refreshToken", "idToken", "hmacUserId", "doNotSell",
        "expiresAt", "isExternalToken"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * One adapter is shared by refreshToken, idToken and hmacUserId. Moshi's standard adapters
     * return null for JSON null, which is why the non-null reads below check for it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "doNotSell")

    /**
     * The boxed Long type lets a JSON null become a null expiresAt.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresAt")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AuthToken").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthToken {
        var doNotSell: Boolean? = false
        reader.beginObject()
        var idToken: String? = null
        // Both booleans are nullable only to hold the adapter result before its null check, and
        // both start at false.
        var isExternalToken: Boolean? = doNotSell
        var refreshToken: String? = null
        var accessToken: String? = null
        var expiresAt: Long? = null
        // All bits start set. Reading a defaulted property clears its bit: 2 refreshToken, 4
        // idToken, 8 hmacUserId, 0x10 doNotSell, 0x40 isExternalToken. accessToken and expiresAt
        // have no default and never clear a bit.
        var mask = -1
        var hmacUserId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for accessToken fails here at once; a missing accessToken fails only
                // after the loop, through missingProperty.
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    idToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    hmacUserId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    doNotSell = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("doNotSell", "doNotSell", reader)
                    mask = mask and 0x10.inv()
                }
                // No mask bit is cleared here, because expiresAt has no default.
                5 -> expiresAt = nullableLongAdapter.fromJson(reader)
                6 -> {
                    isExternalToken = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isExternalToken", "isExternalToken", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Every property that has a default value was present in the JSON
        if (mask == -95) {
            return AuthToken(
                accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                refreshToken,
                idToken,
                hmacUserId,
                doNotSell!!,
                expiresAt,
                isExternalToken!!
            )
        }
        // Here at least one defaulted property was absent. The constructor takes the seven fields
        // plus the mask and a marker, and it uses the default for each parameter whose bit is
        // still set. For example, JSON with only accessToken and expiresAt leaves the mask at -1,
        // so all five defaults apply.
        val localConstructor: Constructor<AuthToken> = this.constructorRef
            ?: AuthToken::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Absent booleans are passed as their initial false, which the constructor overrides with
        // defaults through the mask; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            refreshToken,
            idToken,
            hmacUserId,
            doNotSell,
            expiresAt,
            isExternalToken,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthToken?) {
        // Null is rejected here; an adapter wrapped with nullSafe() deals with null before this
        // point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order; whether null values appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("idToken")
        nullableStringAdapter.toJson(writer, value_.idToken)
        writer.name("hmacUserId")
        nullableStringAdapter.toJson(writer, value_.hmacUserId)
        writer.name("doNotSell")
        booleanAdapter.toJson(writer, value_.doNotSell)
        writer.name("expiresAt")
        nullableLongAdapter.toJson(writer, value_.expiresAt)
        writer.name("isExternalToken")
        booleanAdapter.toJson(writer, value_.isExternalToken)
        writer.endObject()
    }
}
