/*
 * Closed set of actions: a map location, a wallet payload carried as a JWT string, or a web page
 * with optional flow, backend source and OAuth cookie settings.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.OauthCookieSettingsResponse

sealed class Action {
    class Map(val latitude: Double, val longitude: Double) : Action()
    class Wallet(val androidJWT: String) : Action()
    /**
     * openExternalURL is the only WebPage field with a default, false.
     */
    class WebPage(
        val url: String,
        val value: String?,
        val namFlow: NAMWebPageSettings.NAMFlow?,
        val openExternalURL: Boolean = false,
        val valueFromBackend: EventSource?,
        val oauthCookieSettingsResponse: OauthCookieSettingsResponse?
    ) : Action()
}
