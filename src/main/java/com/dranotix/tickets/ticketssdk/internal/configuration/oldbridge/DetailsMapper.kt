/*
 * Converts the authentication SDK's member records (Archtics, host, SportXR and MFX variants, plus
 * related-account lists) into the tickets module's MemberInfo and account-detail types without
 * keeping any state. Nullable source strings become empty strings, and fields a variant lacks are
 * filled with fixed defaults (empty string, false or null), so every MemberInfo is fully
 * populated. Only the Archtics mapper copies the resell, transfer, render and terms-acceptance
 * flags; the others set them to false.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils

internal class DetailsMapper {

    /**
     * Copies the permission flags and doNotSell unchanged. archticsCountry is built from the
     * member's country, with an empty id and name when the country or its fields are null.
     * preferredLanguage is always empty and hostCountry is null. The name passes null first or
     * last names to getNameString as empty strings.
     */
    fun toArchticsMemberInfo(archticsMember: TMMemberInfo.ArchticsMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = archticsMember.memberId,
            name = CommonUtils.getNameString(archticsMember.firstName ?: "", archticsMember.lastName ?: ""),
            firstName = archticsMember.firstName ?: "",
            lastName = archticsMember.lastName ?: "",
            email = archticsMember.email ?: "",
            phone = archticsMember.phone ?: "",
            postalCode = archticsMember.postalCode ?: "",
            preferredLanguage = "",
            localId = archticsMember.memberId,
            globalId = archticsMember.globalUserId,
            hmacId = archticsMember.hmacId,
            canResell = archticsMember.canResale,
            canTransfer = archticsMember.canTransfer,
            canRender = archticsMember.canRender,
            isTouAcceptanceRequired = archticsMember.isTouAcceptanceRequired,
            doNotSellFlag = archticsMember.doNotSell,
            hostCountry = null,
            archticsCountry = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country(
                mCountryId = archticsMember.country?.countryId ?: "",
                mName = archticsMember.country?.name ?: ""
            )
        )
    }

    /**
     * Maps each related account in input order, turning a null member id or name into an empty
     * string and copying the current and default flags; an empty input yields an empty list.
     */
    fun toMemberRelatedAccounts(relatedAccounts: List<TMMemberInfo.MemberRelatedAccount>): List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> {
        // The list is sized to the input up front, so adding every item never grows it.
        val array = ArrayList<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount>(relatedAccounts.size)
        for (item in relatedAccounts) {
            array.add(
                TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(
                    mMemberId = item.memberId ?: "",
                    mName = item.name ?: "",
                    mIsCurrent = item.isCurrent,
                    mIsDefault = item.isDefault
                )
            )
        }
        return array
    }

    /**
     * Host members have no postal code or permission flags here, so those become empty or false;
     * preferred language, global id, hmac id and doNotSell come from the source. id takes memberId
     * unchanged, while localId falls back to an empty string.
     */
    fun toHostMemberInfo(hostMember: TMMemberInfo.HostMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = hostMember.memberId,
            name = CommonUtils.getNameString(hostMember.firstName ?: "", hostMember.lastName ?: ""),
            firstName = hostMember.firstName ?: "",
            lastName = hostMember.lastName ?: "",
            email = hostMember.email ?: "",
            phone = hostMember.phone ?: "",
            postalCode = "",
            preferredLanguage = hostMember.preferredLang ?: "",
            localId = hostMember.memberId ?: "",
            globalId = hostMember.globalUserId,
            hmacId = hostMember.hmacId,
            canResell = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            doNotSellFlag = hostMember.doNotSell,
            hostCountry = null,
            archticsCountry = null,
        )
    }

    /**
     * SportXR members keep their postal code but get empty global and hmac ids and false flags,
     * including doNotSellFlag. hostCountry has its id fixed at 0 and holds the member's country
     * text, or an empty string when it is absent.
     */
    fun toSportXRMemberInfo(sportXRMember: TMMemberInfo.SportXRMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = sportXRMember.memberId,
            name = CommonUtils.getNameString(sportXRMember.firstName ?: "", sportXRMember.lastName ?: ""),
            firstName = sportXRMember.firstName ?: "",
            lastName = sportXRMember.lastName ?: "",
            email = sportXRMember.email ?: "",
            phone = sportXRMember.phone ?: "",
            postalCode = sportXRMember.postalCode ?: "",
            preferredLanguage = "",
            localId = sportXRMember.memberId ?: "",
            globalId = "",
            hmacId = "",
            canResell = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            doNotSellFlag = false,
            hostCountry = TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country(
                mId = 0,
                mStandard = sportXRMember.country ?: ""
            ),
            archticsCountry = null
        )
    }

    /**
     * MFX uses different field names: systemUserId feeds id and localId, familyName is the last
     * name, phoneNumber is the phone and locale is the preferred language. doNotSellFlag is true
     * only when doNotSell is exactly true, so null maps to false.
     */
    fun toMfxMemberInfo(mfxMember: TMMemberInfo.MfxMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = mfxMember.systemUserId,
            name = CommonUtils.getNameString(mfxMember.firstName ?: "", mfxMember.familyName ?: ""),
            firstName = mfxMember.firstName ?: "",
            lastName = mfxMember.familyName ?: "",
            email = mfxMember.email ?: "",
            phone = mfxMember.phoneNumber ?: "",
            postalCode = "",
            preferredLanguage = mfxMember.locale ?: "",
            localId = mfxMember.systemUserId ?: "",
            globalId = mfxMember.globalUserId,
            hmacId = mfxMember.hmacUserId,
            canResell = false,
            canTransfer = false,
            canRender = false,
            isTouAcceptanceRequired = false,
            doNotSellFlag = mfxMember.doNotSell == true,
            hostCountry = null,
            archticsCountry = null
        )
    }
}
