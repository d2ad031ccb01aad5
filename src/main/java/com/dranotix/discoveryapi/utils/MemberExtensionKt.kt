/*
 * Rebuilds immutable model objects with one field replaced.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.MemberInfo

internal fun MemberInfo.updateMemberInfo(token: String?): MemberInfo {
    // Builds a new MemberInfo that takes the given token, with null stored as "".
    return MemberInfo(
        email,
        firstName,
        lastName,
        memberId,
        hmacId,
        token ?: "",
        deviceType,
        countryCode
    )
}

/**
 * Only discoveryID, reference and countryEventCount are carried over with the new name. Any other
 * constructor parameters take their defaults.
 */
internal fun DiscoveryAttraction.updateEntity(name: String):  DiscoveryAttraction {
    return DiscoveryAttraction(
       discoveryID,
        name = name,
        reference = reference,
        countryEventCount=countryEventCount
    )
}
