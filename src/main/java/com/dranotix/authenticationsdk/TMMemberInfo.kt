/*
 * Models a member record with up to four independent member sections, each of which may be null.
 * Moshi's generated adapters build the record from JSON, and hand-written Parcelable code lets it
 * travel between Android components. Each writeToParcel writes fields in a fixed order, and the
 * matching CREATOR.createFromParcel reads them back in exactly that order, so the two sides must
 * always be edited together. Nested objects that can be null, and nullable primitives, are
 * preceded by an int flag (0 for null, 1 for present), and booleans travel as ints 1 or 0. The
 * outer class hands each present section to that section's own writer and CREATOR, and
 * ArchticsMember does the same for its Country and MemberRelatedAccount values.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TMMemberInfo(
    @Json(name = "archticsMember")
    val archticsMember: ArchticsMember?,
    @Json(name = "hostMember")
    val hostMember: HostMember?,
    @Json(name = "sportXrMember")
    val sportXRMember: SportXRMember?,
    @Json(name = "mfxMember")
    val mfxMember: MfxMember?
) : Parcelable {

    /**
     * Every field is a String. Only memberId is non-null, which is why createFromParcel can apply
     * !! to the first string it reads.
     */
    @JsonClass(generateAdapter = true)
    data class SportXRMember(
        @Json(name = "id")
        val memberId: String,
        @Json(name = "firstName")
        val firstName: String?,
        @Json(name = "lastName")
        val lastName: String?,
        @Json(name = "phone")
        val phone: String?,
        @Json(name = "email")
        val email: String?,
        @Json(name = "postalCode")
        val postalCode: String?,
        @Json(name = "country")
        val country: String?
    ) : Parcelable {
        /**
         * Returns 0 because none of these classes write file descriptors. Every describeContents
         * in this file does the same.
         */
        override fun describeContents(): Int = 0

        /**
         * The order of writes here is the contract that createFromParcel below depends on. Moving,
         * adding or removing a write without the matching read shifts every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(memberId)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(phone)
            parcel.writeString(email)
            parcel.writeString(postalCode)
            parcel.writeString(country)
        }

        /**
         * The companion object is named CREATOR, so the outer class gets a static CREATOR field,
         * which Android's Parcelable lookup requires.
         */
        companion object CREATOR : Parcelable.Creator<SportXRMember> {
            override fun createFromParcel(parcel: Parcel): SportXRMember = SportXRMember(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Creates an empty typed array of the requested size, used when arrays of this type
             * are unparcelled. Every newArray in this file follows this pattern.
             */
            override fun newArray(size: Int): Array<SportXRMember?> = arrayOfNulls(size)
        }
    }

    /**
     * Every field except systemUserId has a null default, so Moshi leaves any absent JSON key as
     * null instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class MfxMember(
        @Json(name = "system_user_id")
        val systemUserId: String,
        @Json(name = "sub")
        val sub: Int? = null,
        @Json(name = "hmac_user_id")
        val hmacUserId: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "email_verified")
        val emailVerified: Boolean? = null,
        @Json(name = "phone_number")
        val phoneNumber: String? = null,
        @Json(name = "phone_number_verified")
        val phoneNumberVerified: Boolean? = null,
        @Json(name = "country_code")
        val countryCode: String? = null,
        @Json(name = "postal_code")
        val postalCode: String? = null,
        @Json(name = "given_name")
        val firstName: String? = null,
        @Json(name = "family_name")
        val familyName: String? = null,
        @Json(name = "do_not_sell")
        val doNotSell: Boolean? = null,
        @Json(name = "updated_at")
        val updatedAt: Long? = null,
        @Json(name = "locale")
        val locale: String? = null,
        @Json(name = "global_user_id")
        val globalUserId: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * A parcel cannot hold a null Int, Boolean or Long directly, so each nullable primitive is
         * written as a presence flag followed by its value. For example, sub = 42 writes 1 then
         * 42, sub = null writes only 0, and emailVerified = false writes 1 then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(systemUserId)
            if (sub == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(sub)
            }
            parcel.writeString(hmacUserId)
            parcel.writeString(email)
            if (emailVerified == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (emailVerified) 1 else 0)
            }
            parcel.writeString(phoneNumber)
            if (phoneNumberVerified == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (phoneNumberVerified) 1 else 0)
            }
            parcel.writeString(countryCode)
            parcel.writeString(postalCode)
            parcel.writeString(firstName)
            parcel.writeString(familyName)
            if (doNotSell == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (doNotSell) 1 else 0)
            }
            // Same flag scheme, but the value is written with writeLong, so the reader must use
            // readLong for it.
            if (updatedAt == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(updatedAt)
            }
            parcel.writeString(locale)
            parcel.writeString(globalUserId)
        }

        companion object CREATOR : Parcelable.Creator<MfxMember> {
            /**
             * Kotlin evaluates constructor arguments left to right, so each read consumes the
             * parcel in write order. When a flag read returns 0, the value read is skipped,
             * matching the writer, which wrote no value for null. The updatedAt check is phrased
             * as != 0, but it decides the same way as the == 0 checks.
             */
            override fun createFromParcel(parcel: Parcel): MfxMember = MfxMember(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MfxMember?> = arrayOfNulls(size)
        }
    }

    /**
     * doNotSell defaults to false when the JSON omits it. hmacId is marked ignore, so Moshi
     * neither reads nor writes it and it stays null after decoding. It is still parcelled, so a
     * value set in code survives a parcel round trip.
     */
    @JsonClass(generateAdapter = true)
    data class HostMember(
        @Json(name = "member_id")
        val memberId: String,
        @Json(name = "first_name")
        val firstName: String?,
        @Json(name = "last_name")
        val lastName: String?,
        @Json(name = "preferred_lang")
        val preferredLang: String?,
        @Json(name = "email")
        val email: String?,
        @Json(name = "phone")
        val phone: String?,
        @Json(name = "do_not_sell")
        val doNotSell: Boolean = false,
        @Json(name = "global_user_id")
        val globalUserId: String?,
        @Json(ignore = true, name = "hmac_id")
        val hmacId: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(memberId)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(preferredLang)
            parcel.writeString(email)
            parcel.writeString(phone)
            // doNotSell is a non-null Boolean, so it is written as a bare 1 or 0 with no presence
            // flag.
            parcel.writeInt(if (doNotSell) 1 else 0)
            parcel.writeString(globalUserId)
            parcel.writeString(hmacId)
        }

        companion object CREATOR : Parcelable.Creator<HostMember> {
            override fun createFromParcel(parcel: Parcel): HostMember = HostMember(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<HostMember?> = arrayOfNulls(size)
        }
    }

    /**
     * Absent JSON booleans default to false and an absent related-accounts array defaults to an
     * empty list. The doNotSell key here is spelled "doNotSell", unlike the "do_not_sell" key used
     * by HostMember, so the two sections read different JSON keys.
     */
    @JsonClass(generateAdapter = true)
    data class ArchticsMember(
        @Json(name = "member_id")
        val memberId: String,
        @Json(name = "member_type")
        val memberType: String?,
        @Json(name = "can_edit")
        val canEdit: Boolean = false,
        @Json(name = "can_edit_password")
        val canEditPassword: Boolean = false,
        @Json(name = "email")
        val email: String?,
        @Json(name = "first_name")
        val firstName: String?,
        @Json(name = "middle_name")
        val middleName: String?,
        @Json(name = "last_name")
        val lastName: String?,
        @Json(name = "phone")
        val phone: String?,
        @Json(name = "company_name")
        val companyName: String?,
        @Json(name = "postal_code")
        val postalCode: String?,
        @Json(name = "birth_date")
        val birthDate: String?,
        @Json(name = "gender")
        val gender: String?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "terms_of_use_version")
        val termsOfUseVersion: String?,
        @Json(name = "terms_of_use")
        val termsOfUse: String?,
        @Json(name = "is_terms_of_use_acceptance_required")
        val isTouAcceptanceRequired: Boolean = false,
        @Json(name = "can_transfer")
        val canTransfer: Boolean = false,
        @Json(name = "can_resale")
        val canResale: Boolean = false,
        @Json(name = "can_render")
        val canRender: Boolean = false,
        @Json(name = "has_inventory")
        val hasInventory: Boolean = false,
        @Json(name = "is_using_temporary_password")
        val isUsingTemporaryPassword: Boolean = false,
        @Json(name = "can_sit_with_friends_in_venue")
        val canSitWithFriendsInVenue: Boolean = false,
        @Json(name = "can_return_ticket_in_venue")
        val canReturnTicketInVenue: Boolean = false,
        @Json(name = "can_upgrade_in_venue")
        val canUpgradeInVenue: Boolean = false,
        @Json(name = "country")
        val country: Country?,
        @Json(name = "doNotSell")
        val doNotSell: Boolean = false,
        @Json(name = "global_user_id")
        val globalUserId: String?,
        @Json(name = "member_related_accounts")
        val memberRelatedAccounts: List<MemberRelatedAccount> = emptyList(),
        @Json(ignore = true, name = "hmac_id")
        val hmacId: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        // The write order here must match the positional reads in createFromParcel below. That
        // includes the nine consecutive boolean ints between isTouAcceptanceRequired and
        // canUpgradeInVenue.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(memberId)
            parcel.writeString(memberType)
            parcel.writeInt(if (canEdit) 1 else 0)
            parcel.writeInt(if (canEditPassword) 1 else 0)
            parcel.writeString(email)
            parcel.writeString(firstName)
            parcel.writeString(middleName)
            parcel.writeString(lastName)
            parcel.writeString(phone)
            parcel.writeString(companyName)
            parcel.writeString(postalCode)
            parcel.writeString(birthDate)
            parcel.writeString(gender)
            parcel.writeString(title)
            parcel.writeString(termsOfUseVersion)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (isTouAcceptanceRequired) 1 else 0)
            parcel.writeInt(if (canTransfer) 1 else 0)
            parcel.writeInt(if (canResale) 1 else 0)
            parcel.writeInt(if (canRender) 1 else 0)
            parcel.writeInt(if (hasInventory) 1 else 0)
            parcel.writeInt(if (isUsingTemporaryPassword) 1 else 0)
            parcel.writeInt(if (canSitWithFriendsInVenue) 1 else 0)
            parcel.writeInt(if (canReturnTicketInVenue) 1 else 0)
            parcel.writeInt(if (canUpgradeInVenue) 1 else 0)
            // The Country fields are written inline right after the flag, with no length prefix.
            // The reader therefore calls Country.CREATOR directly on the same parcel.
            if (country == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                country.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (doNotSell) 1 else 0)
            parcel.writeString(globalUserId)
            // The element count is written first so the reader knows how many entries to read. Two
            // accounts write 2 followed by two groups of (string, string, int, int), and an empty
            // list writes only 0.
            parcel.writeInt(memberRelatedAccounts.size)
            for (account in memberRelatedAccounts) {
                account.writeToParcel(parcel, flags)
            }
            parcel.writeString(hmacId)
        }

        companion object CREATOR : Parcelable.Creator<ArchticsMember> {
            /**
             * Arguments are positional and read in write order. For example, the two readInt calls
             * after the first two strings restore canEdit and canEditPassword, where any nonzero
             * int means true.
             */
            override fun createFromParcel(parcel: Parcel): ArchticsMember = ArchticsMember(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt().let { size ->
                    val list = ArrayList<MemberRelatedAccount>(size)
                    // The list is pre-sized to the count that was read. Each call to
                    // MemberRelatedAccount.CREATOR consumes exactly the four values that account's
                    // writeToParcel wrote.
                    repeat(size) { list.add(MemberRelatedAccount.CREATOR.createFromParcel(parcel)) }
                    list
                },
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ArchticsMember?> = arrayOfNulls(size)
        }
    }

    /**
     * memberId is nullable here, unlike in the member sections, so createFromParcel reads it
     * without !!.
     */
    @JsonClass(generateAdapter = true)
    data class MemberRelatedAccount(
        @Json(name = "member_id")
        val memberId: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "is_current")
        val isCurrent: Boolean = false,
        @Json(name = "is_default")
        val isDefault: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Written inline inside the ArchticsMember parcel data, so the field count and order here
         * directly affect the parent's reading.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(memberId)
            parcel.writeString(name)
            parcel.writeInt(if (isCurrent) 1 else 0)
            parcel.writeInt(if (isDefault) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<MemberRelatedAccount> {
            override fun createFromParcel(parcel: Parcel): MemberRelatedAccount = MemberRelatedAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<MemberRelatedAccount?> = arrayOfNulls(size)
        }
    }

    /**
     * Both fields are nullable. The object is written with no header of its own because
     * ArchticsMember writes the presence flag before it.
     */
    @JsonClass(generateAdapter = true)
    data class Country(
        @Json(name = "country_id")
        val countryId: String?,
        @Json(name = "name")
        val name: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(countryId)
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country = Country(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each section is written as a presence flag followed by its own fields inline. If only
     * hostMember is set, the parcel holds 0, then 1 and the host fields, then 0, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (archticsMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            archticsMember.writeToParcel(parcel, flags)
        }

        if (hostMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hostMember.writeToParcel(parcel, flags)
        }

        if (sportXRMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sportXRMember.writeToParcel(parcel, flags)
        }

        if (mfxMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mfxMember.writeToParcel(parcel, flags)
        }
    }

    /**
     * Named arguments are still evaluated in the order written at the call site. The flags are
     * therefore read in the same archtics, host, sportXR, mfx order that writeToParcel used, and
     * reordering these lines would misread the parcel.
     */
    companion object CREATOR : Parcelable.Creator<TMMemberInfo> {
        override fun createFromParcel(parcel: Parcel): TMMemberInfo = TMMemberInfo(
            archticsMember = if (parcel.readInt() == 0) {
                null
            } else {
                ArchticsMember.CREATOR.createFromParcel(parcel)
            },
            hostMember = if (parcel.readInt() == 0) {
                null
            } else {
                HostMember.CREATOR.createFromParcel(parcel)
            },
            sportXRMember = if (parcel.readInt() == 0) {
                null
            } else {
                SportXRMember.CREATOR.createFromParcel(parcel)
            },
            mfxMember = if (parcel.readInt() == 0) {
                null
            } else {
                MfxMember.CREATOR.createFromParcel(parcel)
            }
        )

        /**
         * Returns an empty TMMemberInfo array of the given size, as Android requests when it
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<TMMemberInfo?> = arrayOfNulls(size)
    }
}
