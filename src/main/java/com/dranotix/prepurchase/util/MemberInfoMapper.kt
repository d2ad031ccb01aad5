package com.dranotix.prepurchase.util

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.discoveryapi.models.MemberInfo

/**
 * The member the pre-purchase page is told about, from the signed-in account's details and the
 * token they were fetched with. The host account comes first, then archtics, MFX and sport-XR:
 * each field is taken from the first account that has it. Written for this build from its callers
 * (the pre-purchase view models and fragments).
 */
fun TMMemberInfo.toMemberInfo(accessToken: String): MemberInfo = MemberInfo(
    email = hostMember?.email ?: archticsMember?.email ?: mfxMember?.email ?: sportXRMember?.email,
    firstName = hostMember?.firstName ?: archticsMember?.firstName ?: mfxMember?.firstName
        ?: sportXRMember?.firstName,
    lastName = hostMember?.lastName ?: archticsMember?.lastName ?: mfxMember?.familyName
        ?: sportXRMember?.lastName,
    memberId = hostMember?.memberId ?: archticsMember?.memberId ?: mfxMember?.systemUserId
        ?: sportXRMember?.memberId,
    hmacId = hostMember?.hmacId ?: archticsMember?.hmacId ?: mfxMember?.hmacUserId,
    accessToken = accessToken,
    deviceType = "ANDROID",
    countryCode = archticsMember?.country?.countryId ?: mfxMember?.countryCode ?: sportXRMember?.country
)
