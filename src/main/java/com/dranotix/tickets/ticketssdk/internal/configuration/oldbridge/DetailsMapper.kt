package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils

/**
 * Maps each auth SDK member type onto the shared MemberInfo. Absent strings become empty strings
 * instead of null.
 */
internal class DetailsMapper {

    /**
     * Archtics is the only mapping that copies the resale, transfer, render and terms-of-use
     * flags. Preferred language is always empty here. A missing country still yields a Country
     * entry with empty id and name.
     */
    fun toArchticsMemberInfo(archticsMember: TMMemberInfo.ArchticsMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = archticsMember.memberId,
            name = CommonUtils.getNameString(archticsMember.firstName ?: "", archticsMember.lastName ?: ""),
            firstName = archticsMember.firstName ?: "",
            lastName = archticsMember.lastName ?: "",
            email = archticsMember.email ?: "",
            phoneNumber = archticsMember.phone ?: "",
            postalCode = archticsMember.postalCode ?: "",
            preferredLang = "",
            memberId = archticsMember.memberId,
            globalUserId = archticsMember.globalUserId,
            hmacId = archticsMember.hmacId,
            userTypeResale = archticsMember.canResale,
            userTypeTransfer = archticsMember.canTransfer,
            userTypeRender = archticsMember.canRender,
            termsOfUseAcceptanceRequired = archticsMember.isTouAcceptanceRequired,
            doNotSell = archticsMember.doNotSell,
            tmxHostMemberInfo = null,
            tmxArchticsMemberInfo = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country(
                countryId = archticsMember.country?.countryId ?: "",
                name = archticsMember.country?.name ?: ""
            )
        )
    }

    /**
     * Keeps input order, one output entry per account. An empty list gives an empty list. A
     * missing id or name becomes an empty string.
     */
    fun toMemberRelatedAccounts(relatedAccounts: List<TMMemberInfo.MemberRelatedAccount>): List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> {
        // Sized to the input count because exactly one entry is added per account.
        val array = ArrayList<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount>(relatedAccounts.size)
        for (item in relatedAccounts) {
            array.add(
                TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(
                    memberId = item.memberId ?: "",
                    name = item.name ?: "",
                    current = item.isCurrent,
                    default = item.isDefault
                )
            )
        }
        return array
    }

    /**
     * Host members carry no postal code or permission flags. Those are fixed to empty and false,
     * and no country info is attached.
     */
    fun toHostMemberInfo(hostMember: TMMemberInfo.HostMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = hostMember.memberId,
            name = CommonUtils.getNameString(hostMember.firstName ?: "", hostMember.lastName ?: ""),
            firstName = hostMember.firstName ?: "",
            lastName = hostMember.lastName ?: "",
            email = hostMember.email ?: "",
            phoneNumber = hostMember.phone ?: "",
            postalCode = "",
            preferredLang = hostMember.preferredLang ?: "",
            memberId = hostMember.memberId ?: "",
            globalUserId = hostMember.globalUserId,
            hmacId = hostMember.hmacId,
            userTypeResale = false,
            userTypeTransfer = false,
            userTypeRender = false,
            termsOfUseAcceptanceRequired = false,
            doNotSell = hostMember.doNotSell,
            tmxHostMemberInfo = null,
            tmxArchticsMemberInfo = null,
        )
    }

    /**
     * SportXR supplies no global or hmac id, and doNotSell is always false. Its country arrives
     * only as a name, so the numeric country id is fixed at 0.
     */
    fun toSportXRMemberInfo(sportXRMember: TMMemberInfo.SportXRMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = sportXRMember.memberId,
            name = CommonUtils.getNameString(sportXRMember.firstName ?: "", sportXRMember.lastName ?: ""),
            firstName = sportXRMember.firstName ?: "",
            lastName = sportXRMember.lastName ?: "",
            email = sportXRMember.email ?: "",
            phoneNumber = sportXRMember.phone ?: "",
            postalCode = sportXRMember.postalCode ?: "",
            preferredLang = "",
            memberId = sportXRMember.memberId ?: "",
            globalUserId = "",
            hmacId = "",
            userTypeResale = false,
            userTypeTransfer = false,
            userTypeRender = false,
            termsOfUseAcceptanceRequired = false,
            doNotSell = false,
            tmxHostMemberInfo = TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country(
                countryId = 0,
                countryName = sportXRMember.country ?: ""
            ),
            tmxArchticsMemberInfo = null
        )
    }

    /**
     * MFX uses systemUserId for both ids and familyName as the last name. A null doNotSell counts
     * as false.
     */
    fun toMfxMemberInfo(mfxMember: TMMemberInfo.MfxMember): UserInfoManager.MemberInfo {
        return UserInfoManager.MemberInfo(
            id = mfxMember.systemUserId,
            name = CommonUtils.getNameString(mfxMember.firstName ?: "", mfxMember.familyName ?: ""),
            firstName = mfxMember.firstName ?: "",
            lastName = mfxMember.familyName ?: "",
            email = mfxMember.email ?: "",
            phoneNumber = mfxMember.phoneNumber ?: "",
            postalCode = "",
            preferredLang = mfxMember.locale ?: "",
            memberId = mfxMember.systemUserId ?: "",
            globalUserId = mfxMember.globalUserId,
            hmacId = mfxMember.hmacUserId,
            userTypeResale = false,
            userTypeTransfer = false,
            userTypeRender = false,
            termsOfUseAcceptanceRequired = false,
            doNotSell = mfxMember.doNotSell == true,
            tmxHostMemberInfo = null,
            tmxArchticsMemberInfo = null
        )
    }
}
