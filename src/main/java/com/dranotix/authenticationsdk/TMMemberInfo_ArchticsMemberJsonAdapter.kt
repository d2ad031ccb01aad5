/*
 * Converts JSON objects to and from TMMemberInfo.ArchticsMember with Moshi, mapping snake_case
 * keys to 29 properties. fromJson matches each key against the options table and passes its value
 * to one of five delegate adapters. For each defaulted property it actually sees, it clears one
 * bit in mask0. When every such bit is cleared the constructor is called directly; otherwise a
 * reflected defaults constructor, cached in constructorRef, is called with the mask so absent
 * properties take their defaults. toJson writes all 29 keys in one fixed order, whatever was
 * present when the object was parsed.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_ArchticsMemberJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TMMemberInfo.ArchticsMember>() {
    /**
     * The index of each name is the value selectName returns, and it is also the constructor
     * parameter position and the mask0 bit that name maps to. For example, can_edit is index 2 and
     * clears 0x00000004, and doNotSell is index 26 and clears 0x04000000. Reordering or inserting
     * names shifts every when branch and every mask constant below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("member_id",
        "member_type", "can_edit", "can_edit_password", "email", "first_name",
        "middle_name", "last_name", "phone", "company_name", "postal_code",
        "birth_date", "gender", "title", "terms_of_use_version", "terms_of_use",
        "is_terms_of_use_acceptance_required", "can_transfer", "can_resale", 
        "can_render", "has_inventory", "is_using_temporary_password", 
        "can_sit_with_friends_in_venue", "can_return_ticket_in_venue", 
        "can_upgrade_in_venue", "country", "doNotSell", "global_user_id", 
        "member_related_accounts")

    /**
     * Used only for member_id. Its Kotlin type is non-null, but fromJson still checks each result
     * for null before using it. The third argument is the property name Moshi uses in lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "memberId")

    /**
     * Shared by every nullable String property, not only memberType; a JSON null comes back as
     * null and is stored without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "memberType")

    /**
     * Shared by all twelve Boolean properties. Each caller rejects a null result with
     * Util.unexpectedNull, so the later !! calls and primitive constructor slots never receive
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "canEdit")

    private val nullableCountryAdapter: JsonAdapter<TMMemberInfo.Country?> =
        moshi.adapter<TMMemberInfo.Country?>(
            TMMemberInfo.Country::class.java,
            emptySet(), "country"
        )

    /**
     * Built from a parameterized List type so each array element is decoded with
     * MemberRelatedAccount's adapter.
     */
    private val listOfMemberRelatedAccountAdapter: JsonAdapter<List<TMMemberInfo.MemberRelatedAccount>> =
        moshi.adapter<List<TMMemberInfo.MemberRelatedAccount>>(
            Types.newParameterizedType(List::class.java, TMMemberInfo.MemberRelatedAccount::class.java),
            emptySet(), "memberRelatedAccounts")

    @Volatile
    private var constructorRef: Constructor<TMMemberInfo.ArchticsMember>? = null

    /**
     * Reads one JSON object in a single pass, then builds the result. It throws through the Util
     * helpers when member_id is absent or when a required value is JSON null, and it skips unknown
     * keys.
     */
    override fun fromJson(reader: JsonReader): TMMemberInfo.ArchticsMember {
        reader.beginObject()
        // The Boolean locals start at false rather than null because on the slow path they are
        // passed, even when absent, into primitive boolean constructor slots. The still-set mask
        // bit makes the constructor ignore that placeholder.
        var canEdit: Boolean? = false
        var canEditPassword: Boolean? = false
        var isTouAcceptanceRequired: Boolean? = false
        var canTransfer: Boolean? = false
        var canResell: Boolean? = false
        var canRender: Boolean? = false
        var hasInventory: Boolean? = false
        var isUsingTemporaryPassword: Boolean? = false
        var canSitWithFriendsInVenue: Boolean? = false
        var canReturnTicketInVenue: Boolean? = false
        var canUpgradeInVenue: Boolean? = false
        var masterdoNotSell: Boolean? = false
        // memberId has no mask bit. If no member_id key is read it stays null, and fromJson throws
        // Util.missingProperty after the loop on either path.
        var memberId: String? = null
        var memberType: String? = null
        var email: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var companyName: String? = null
        var postalCode: String? = null
        var birthDate: String? = null
        var gender: String? = null
        var title: String? = null
        var termsOfUseVersion: String? = null
        var termsOfUse: String? = null
        var country: TMMemberInfo.Country? = null

        var globalUserId: String? = null


        var memberRelatedAccounts: List<TMMemberInfo.MemberRelatedAccount>? = null

        // A set bit tells the defaults constructor to use the parameter's default value
        var mask0 = -1
        // A key that appears twice overwrites the earlier value, and its mask bit is cleared
        // either way, so key order and duplicates do not change which constructor is chosen.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    memberId =
                        stringAdapter.fromJson(reader)

                    // Turns an explicit JSON null for member_id into an error that names both the
                    // Kotlin property and the JSON key.
                    if (memberId == null) {
                        throw Util.unexpectedNull(
                            "memberId", "member_id", reader
                        )
                    }
                }

                // Nullable String properties, country and globalUserId never clear a bit, and the
                // fast-path test leaves their bits out, so whether they are present never changes
                // which constructor path runs.
                1 -> memberType = nullableStringAdapter.fromJson(reader)
                2 -> {
                    canEdit =
                        booleanAdapter.fromJson(reader)
                    if (canEdit == null) {
                        throw Util.unexpectedNull(
                            "canEdit", "can_edit", reader
                        )
                    }

                    // Bit 2 matches can_edit's index and constructor position. Clearing it tells
                    // the defaults constructor to use the parsed value instead of the default.
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    canEditPassword = booleanAdapter.fromJson(reader)
                    if (canEditPassword == null) {
                        throw Util.unexpectedNull("canEditPassword", "can_edit_password", reader)
                    }

                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> firstName = nullableStringAdapter.fromJson(reader)
                6 -> middleName = nullableStringAdapter.fromJson(reader)
                7 -> lastName = nullableStringAdapter.fromJson(reader)
                8 -> phone = nullableStringAdapter.fromJson(reader)
                9 -> companyName = nullableStringAdapter.fromJson(reader)
                10 -> postalCode = nullableStringAdapter.fromJson(reader)
                11 -> birthDate = nullableStringAdapter.fromJson(reader)
                12 -> gender = nullableStringAdapter.fromJson(reader)
                13 -> title = nullableStringAdapter.fromJson(reader)
                14 -> termsOfUseVersion = nullableStringAdapter.fromJson(reader)
                15 -> termsOfUse = nullableStringAdapter.fromJson(reader)
                16 -> {
                    isTouAcceptanceRequired =
                            booleanAdapter.fromJson(reader)
                    if (isTouAcceptanceRequired == null) {
                        throw Util.unexpectedNull(
                            "isTouAcceptanceRequired", "is_terms_of_use_acceptance_required", reader
                        )
                    }

                    // The constant jumps from bit 3 to bit 16 because indices 4 through 15 are
                    // nullable strings that never clear a bit.
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    canTransfer = booleanAdapter.fromJson(reader)
                    if (canTransfer == null) {
                        throw Util.unexpectedNull(
                            "canTransfer", "can_transfer", reader
                        )
                    }

                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    canResell = booleanAdapter.fromJson(reader)
                    if (canResell == null) {
                        // The local is named canResell, but the error message and the constructor
                        // argument use canResale.
                        throw Util.unexpectedNull(
                            "canResale", "can_resale", reader
                        )
                    }

                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    canRender = booleanAdapter.fromJson(reader)
                    if (canRender == null) {
                        throw Util.unexpectedNull(
                            "canRender", "can_render", reader
                        )
                    }

                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    hasInventory = booleanAdapter.fromJson(reader)
                    if (hasInventory == null) {
                        throw Util.unexpectedNull(
                            "hasInventory", "has_inventory", reader
                        )
                    }

                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    isUsingTemporaryPassword = booleanAdapter.fromJson(reader)
                    if (isUsingTemporaryPassword == null) {
                        throw Util.unexpectedNull(
                            "isUsingTemporaryPassword",
                            "is_using_temporary_password", reader
                        )
                    }

                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    canSitWithFriendsInVenue = booleanAdapter.fromJson(reader)
                    if (canSitWithFriendsInVenue == null) {
                        throw Util.unexpectedNull(
                            "canSitWithFriendsInVenue",
                            "can_sit_with_friends_in_venue", reader
                        )
                    }

                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    canReturnTicketInVenue = booleanAdapter.fromJson(reader)
                    if (canReturnTicketInVenue == null) {
                        throw Util.unexpectedNull(
                            "canReturnTicketInVenue",
                            "can_return_ticket_in_venue", reader
                        )
                    }

                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    canUpgradeInVenue = booleanAdapter.fromJson(reader)
                    if (canUpgradeInVenue == null) {
                        throw Util.unexpectedNull(
                            "canUpgradeInVenue", "can_upgrade_in_venue", reader
                        )
                    }

                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> country = nullableCountryAdapter.fromJson(reader)
                26 -> {
                    masterdoNotSell = booleanAdapter.fromJson(reader)
                    if (masterdoNotSell == null) {
                        throw Util.unexpectedNull(
                            "doNotSell", "doNotSell", reader
                        )
                    }

                    // This JSON key is camelCase doNotSell, unlike the snake_case keys around it,
                    // and toJson writes it back the same way. Bit 26 skips bit 25, which belongs
                    // to country.
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    globalUserId = nullableStringAdapter.fromJson(reader)
                }
                28 -> {
                    memberRelatedAccounts =
                            listOfMemberRelatedAccountAdapter.fromJson(reader)
                    // An explicit JSON null list is rejected. An absent key instead leaves bit 28
                    // set, so the constructor default applies.
                    if (memberRelatedAccounts == null) {
                        throw Util.unexpectedNull(
                            "memberRelatedAccounts", "member_related_accounts", reader
                        )
                    }
                    mask0 = mask0 and 0x10000000.inv()
                }
                -1 -> {
                    // selectName returns -1 for names not in options. The name and its whole
                    // value, including any nested object, are consumed so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x15FF000C is the OR of the thirteen defaulted bits (2, 3, 16 through 24, 26 and 28), so
        // this test holds only when every defaulted key appeared. Example: a body missing only
        // can_edit leaves mask0 equal to 0x15FF0008.inv(), so the else branch runs.
        if (mask0 == 0x15FF000C.inv()) {
            if (memberId == null) {
                throw Util.missingProperty("memberId", "member_id", reader)
            }
            // The !! calls and the list cast cannot fail here, because a cleared bit means the
            // matching local was assigned a non-null value in the loop.
            return TMMemberInfo.ArchticsMember(
                memberId = memberId,
                memberType = memberType,
                canEdit = canEdit!!,
                canEditPassword = canEditPassword!!,
                email = email,
                firstName = firstName,
                middleName = middleName,
                lastName = lastName,
                phone = phone,
                companyName = companyName,
                postalCode = postalCode,
                birthDate = birthDate,
                gender = gender,
                title = title,
                termsOfUseVersion = termsOfUseVersion,
                termsOfUse = termsOfUse,
                isTouAcceptanceRequired = isTouAcceptanceRequired!!,
                canTransfer = canTransfer!!,
                canResale = canResell!!,
                canRender = canRender!!,
                hasInventory = hasInventory!!,
                isUsingTemporaryPassword = isUsingTemporaryPassword!!,
                canSitWithFriendsInVenue = canSitWithFriendsInVenue!!,
                canReturnTicketInVenue = canReturnTicketInVenue!!,
                canUpgradeInVenue = canUpgradeInVenue!!,
                country = country,
                doNotSell = masterdoNotSell!!,
                globalUserId = globalUserId,
                memberRelatedAccounts = memberRelatedAccounts as List<TMMemberInfo.MemberRelatedAccount>
            )
        } else {
            // These parameter types must match the declared constructor exactly, in declaration
            // order, followed by Int for the mask and the DefaultConstructorMarker type. The
            // Boolean slots use javaPrimitiveType, so a null Boolean argument would fail at
            // invocation.
            val localConstructor = this.constructorRef
                ?: TMMemberInfo.ArchticsMember::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, 
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java, 
                    String::class.java, String::class.java, String::class.java, String::class.java, 
                    String::class.java, String::class.java, String::class.java, String::class.java, 
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, 
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    TMMemberInfo.Country::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // This check runs after the constructor lookup, so a body missing member_id still
            // caches the constructor before the call fails.
            if (memberId == null) {
                throw Util.missingProperty("memberId", "member_id", reader)
            }
            // Arguments follow the lookup's type list one for one: the 29 parsed values, null for
            // the String slot after the list, mask0, and null for the marker. Each set bit in
            // mask0 makes the constructor replace the matching argument with its default.
            return localConstructor.newInstance(memberId, memberType, canEdit,
                canEditPassword, email, firstName, middleName, lastName, phone, 
                companyName, postalCode, birthDate, gender, title, 
                termsOfUseVersion, termsOfUse, isTouAcceptanceRequired,
                canTransfer, canResell, canRender, hasInventory, isUsingTemporaryPassword,
                canSitWithFriendsInVenue, canReturnTicketInVenue, canUpgradeInVenue, country, masterdoNotSell, globalUserId, memberRelatedAccounts, 
                null, mask0, null)

        }
    }

    /**
     * Serializes every property under its JSON key in a fixed order. A null value_ is refused, so
     * callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TMMemberInfo.ArchticsMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        stringAdapter.toJson(writer, value_.memberId)
        writer.name("member_type")
        // A null string is written through the writer's null handling, so whether its key appears
        // in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.memberType)
        writer.name("can_edit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.name("can_edit_password")
        booleanAdapter.toJson(writer, value_.canEditPassword)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("middle_name")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("company_name")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("birth_date")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("terms_of_use_version")
        nullableStringAdapter.toJson(writer, value_.termsOfUseVersion)
        writer.name("terms_of_use")
        nullableStringAdapter.toJson(writer, value_.termsOfUse)
        writer.name("is_terms_of_use_acceptance_required")
        booleanAdapter.toJson(writer, value_.isTouAcceptanceRequired)
        writer.name("can_transfer")
        booleanAdapter.toJson(writer, value_.canTransfer)
        writer.name("can_resale")
        booleanAdapter.toJson(writer, value_.canResale)
        writer.name("can_render")
        booleanAdapter.toJson(writer, value_.canRender)
        writer.name("has_inventory")
        booleanAdapter.toJson(writer, value_.hasInventory)
        writer.name("is_using_temporary_password")
        booleanAdapter.toJson(writer, value_.isUsingTemporaryPassword)
        writer.name("can_sit_with_friends_in_venue")
        booleanAdapter.toJson(writer, value_.canSitWithFriendsInVenue)
        writer.name("can_return_ticket_in_venue")
        booleanAdapter.toJson(writer, value_.canReturnTicketInVenue)
        writer.name("can_upgrade_in_venue")
        booleanAdapter.toJson(writer, value_.canUpgradeInVenue)
        writer.name("country")
        nullableCountryAdapter.toJson(writer, value_.country)
        writer.name("doNotSell")
        booleanAdapter.toJson(writer, value_.doNotSell)
        writer.name("global_user_id")
        nullableStringAdapter.toJson(writer, value_.globalUserId)
        writer.name("member_related_accounts")
        listOfMemberRelatedAccountAdapter.toJson(writer, value_.memberRelatedAccounts)

        writer.endObject()
    }

    /**
     * Capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("TMMemberInfo.ArchticsMember")
            append(')')
        }
    }
}
