package com.dranotix.discoveryapi.models

/**
 * The signed-in member the pre-purchase web page is told about (in this order, as
 * DiscoveryUtils.getMemberJsFunctionString takes them); null fields are sent as empty strings.
 * Written from its callers for this build.
 */
data class MemberInfo(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val memberId: String? = null,
    val hmacId: String? = null,
    val accessToken: String? = null,
    val deviceType: String? = null,
    val countryCode: String? = null
)
