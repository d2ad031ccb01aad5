package com.dranotix.mobile.discovery.data

/**
 * The signed-in member the web view sends in its X-Appview-Data header. Written from its callers
 * for this build.
 */
data class MemberInfo(
    val email: String,
    val firstName: String,
    val lastName: String,
    val memberId: String,
    val hmacId: String,
    val accessToken: String,
    val deviceId: String,
    val countryCode: String
)
