package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

/**
 * The sign-in cookie settings of a CMS web page action: the domains the cookie is set on (the
 * first is the page's own).
 */
data class OauthCookieSettingsResponse(val webDomains: List<String>? = null)
