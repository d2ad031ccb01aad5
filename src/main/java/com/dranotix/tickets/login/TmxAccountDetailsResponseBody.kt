package com.dranotix.tickets.login

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Container class for Tmx account details response.
 */
data class TmxAccountDetailsResponseBody(

    /**
     * Archtics member details.
     */
    @SerializedName("archticsMember")
    val archticsMemberInfo: TmxArchticsMemberInfo = TmxArchticsMemberInfo(),

    /**
     * Host member details.
     */
    @SerializedName("hostMember")
    val hostMemberInfo: TmxHostMemberInfo = TmxHostMemberInfo()
) {

    /**
     * MFX member details.
     */
    class TmxMfxMemberInfo : Serializable {

        /**
         * Country details.
         */
        data class Country(
            @SerializedName("country_id")
            val mCountryId: String?,
            @SerializedName("name")
            val mName: String?
        ) : Serializable {

            /**
             * This is a distinct nested class from the other Country types, and its fingerprint is
             * checked on its own.
             */
            companion object {
                private const val serialVersionUID: Long = -534861324884003451L
            }
        }

        /**
         * Kept as a private const in the companion so it compiles to the private static final
         * field that Java serialization looks up on the enclosing class. Changing it makes streams
         * written under the old value fail to read back with InvalidClassException.
         */
        companion object {
            /**
             * Each class is checked only against its own stream descriptor, so this value may
             * repeat another class's value without conflict.
             */
            private const val serialVersionUID: Long = -534861324884003450L
        }
    }

    /**
     * Host member details.
     */
    data class TmxHostMemberInfo(
        /**
         * m local id
         */
        @SerializedName("member_id")
        val mHostLocalId: String? = null,
        /**
         * m global id
         */
        @SerializedName("global_user_id")
        val mHostGlobalId: String? = null,
        /**
         * m postal code
         */
        @SerializedName("postal_code")
        val mPostalCode: String? = null,
        /**
         * m market
         */
        @SerializedName("market")
        val mMarket: String? = null,
        /**
         * m first name
         */
        @SerializedName("first_name")
        val mFirstName: String? = null,
        /**
         * m last name
         */
        @SerializedName("last_name")
        val mLastName: String? = null,
        /**
         * m preferred language
         */
        @SerializedName("preferred_lang")
        val mPreferredLang: String? = null,
        /**
         * m email
         */
        @SerializedName("email")
        val mEmail: String? = null,
        /**
         * m country
         */
        @SerializedName("country")
        val mCountry: Country? = Country(),
        /**
         * m do not sell flag
         */
        @SerializedName("doNotSell")
        val mDoNotSell: Boolean = false,
        val mHmacId: String? = null
    ) : Serializable {

        /**
         * Country details.
         */
        data class Country(
            /**
             * m country id
             */
            @SerializedName("id")
            val mId: Int = 0,
            /**
             * m standard
             */
            @SerializedName("standard")
            val mStandard: String? = null
        ) : Serializable {
            /**
             * This Country holds an Int id and is a separate class from the Archtics Country, so
             * each keeps its own identifier.
             */
            companion object {
                private const val serialVersionUID: Long = -642921492884000607L
            }
        }

        /**
         * Because mCountry is serialized with this class, TmxHostMemberInfo.Country must stay
         * Serializable. Otherwise writing a host member fails with NotSerializableException.
         */
        companion object {
            private const val serialVersionUID: Long = -642851492884003412L
        }
    }

    /**
     * Archtics member details.
     */
    data class TmxArchticsMemberInfo(
        /**
         * m archtics local id
         */
        @SerializedName("member_id")
        val mArchticsLocalId: String? = null,
        /**
         * m archtics global id
         */
        @SerializedName("global_user_id")
        val mArchticsGlobalId: String? = null,
        /**
         * m member type
         */
        @SerializedName("member_type")
        val mMemberType: String? = null,
        /**
         * m can edit
         */
        @SerializedName("can_edit")
        val mCanEdit: Boolean = false,
        /**
         * m can edit password
         */
        @SerializedName("can_edit_password")
        val mCanEditPassword: Boolean = false,
        /**
         * m email
         */
        @SerializedName("email")
        val mEmail: String? = null,
        /**
         * m first name
         */
        @SerializedName("first_name")
        val mFirstName: String? = null,
        /**
         * m middle name
         */
        @SerializedName("middle_name")
        val mMiddleName: String? = null,
        /**
         * m last name
         */
        @SerializedName("last_name")
        val mLastName: String? = null,
        /**
         * m phone number
         */
        @SerializedName("phone")
        val mPhone: String? = null,
        /**
         * m company name
         */
        @SerializedName("company_name")
        val mCompanyName: String? = null,
        /**
         * m postal code
         */
        @SerializedName("postal_code")
        val mPostalCode: String? = null,
        /**
         * m birth date
         */
        @SerializedName("birth_date")
        val mBirthDate: String? = null,
        /**
         * m gender
         */
        @SerializedName("gender")
        val mGender: String? = null,
        /**
         * m title
         */
        @SerializedName("title")
        val mTitle: String? = null,
        /**
         * m terms of use version
         */
        @SerializedName("terms_of_use_version")
        val mTermsOfUseVersion: String? = null,
        /**
         * m's touacceptance required
         */
        @SerializedName("is_terms_of_use_acceptance_required")
        val mIsTouAcceptanceRequired: Boolean = false,
        /**
         * m can transfer
         */
        @SerializedName("can_transfer")
        val mCanTransfer: Boolean = false,
        /**
         * m can resale
         */
        @SerializedName("can_resale")
        val mCanResale: Boolean = false,
        /**
         * m can render
         */
        @SerializedName("can_render")
        val mCanRender: Boolean = false,
        /**
         * m inventory flag
         */
        @SerializedName("has_inventory")
        val mHasInventory: Boolean = false,
        /**
         * m is using temporary password
         */
        @SerializedName("is_using_temporary_password")
        val mIsUsingTemporaryPassword: Boolean = false,
        /**
         * m can sit with friends in venue
         */
        @SerializedName("can_sit_with_friends_in_venue")
        val mCanSitWithFriendsInVenue: Boolean = false,
        /**
         * m can return ticket in venue
         */
        @SerializedName("can_return_ticket_in_venue")
        val mCanReturnTicketInVenue: Boolean = false,
        /**
         * m can upgrade in venue flag
         */
        @SerializedName("can_upgrade_in_venue")
        val mCanUpgradeInVenue: Boolean = false,
        /**
         * m country
         */
        @SerializedName("country")
        val mCountry: Country? = null,
        /**
         * m do not sell flag
         */
        @SerializedName("doNotSell")
        val mDoNotSell: Boolean = false,
        /**
         * m terms of use
         */
        @SerializedName("terms_of_use")
        val mTermsOfUse: String? = null,
        val mArchticsHmacId: String? = null,
        /**
         * m's related member list
         */
        @SerializedName("member_related_accounts")
        val mMemberRelatedAccounts: List<MemberRelatedAccount> = listOf()
    ) : Serializable {

        /**
         * Country details.
         */
        data class Country(
            /**
             * m country id
             */
            @SerializedName("country_id")
            val mCountryId: String?,
            /**
             * m name
             */
            @SerializedName("name")
            val mName: String?
        ) : Serializable {
            /**
             * This Country is the Archtics variant, with a String country_id and a name. Changing
             * its value breaks stored archtics members that hold a country.
             */
            companion object {
                private const val serialVersionUID: Long = -534861324884003468L
            }
        }

        /**
         * Member Related Account Detail.
         */
        data class MemberRelatedAccount(
            @SerializedName("member_id")
            val mMemberId: String? = null,
            @SerializedName("name")
            val mName: String? = null,
            @SerializedName("is_current")
            val mIsCurrent: Boolean = false,
            @SerializedName("is_default")
            val mIsDefault: Boolean = false
        ) : Serializable {
            /**
             * Entries of mMemberRelatedAccounts are written inside the owning member, so any
             * change here also decides whether whole stored members can be read.
             */
            companion object {
                private const val serialVersionUID: Long = -534861324884003467L
            }
        }

        // Java deserialization does not run the constructor, so Kotlin defaults are not applied. A
        // field added later but missing from an older stream reads back as null, false or 0. For
        // example, mMemberRelatedAccounts would be null despite its non-null type and the listOf()
        // default.
        companion object {
            /**
             * Keep this fixed when adding or removing properties, so streams written before the
             * change still load with the new fields zeroed. Change it only when old streams must
             * be rejected.
             */
            private const val serialVersionUID: Long = -642851492884003466L
        }
    }

    companion object {
        private const val serialVersionUID: Long = -534861324884003450L
    }
}
