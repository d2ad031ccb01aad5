/*
 * Returns false for the two exact hosts in allowedHosts without asking nextHandler. Any other
 * host, including a null one, is passed down the chain.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class SpotifyUnlockHandler : TicketUrlBaseHandler() {

    private val allowedHosts: List<String> =
        listOf("accounts.spotify.com", "challenge.spotify.com")

    override fun shouldHandle(uri: URI): Boolean =
        if (uri.host in allowedHosts)
            false
        else
            nextHandler?.shouldHandle(uri) ?: false
}
