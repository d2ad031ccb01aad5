package com.dranotix.tickets.login

/**
 * Login service settings for SportsXR.
 */

data class SportsXRServiceSettings(
    val consumerKey: String?,
    val tenantId: String?,
    val redirectScheme: String?,
    val scope: String?,
    val host: String?,
    val cookieName: String?,
    val cookieDomains: List<String>?
)
