/*
 * Links thirteen URL handlers into one chain of responsibility and gives callers a single place to
 * ask about a URI. setUpData and setUpListeners pass event data and callbacks to the handlers that
 * take them. setupHandlers joins each handler to the one after it, and shouldHandle starts the
 * walk at the unsupported-URL handler. Call setupHandlers before shouldHandle, because the walk
 * needs those links to reach the later handlers.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

internal class TicketUrlHandlers(
    private val unsupportedUrlHandler: TicketUnsupportedUrlHandler,
    private val artistUrlHandler: TicketArtistUrlHandler,
    private val checkoutUrlHandler: TicketCheckoutUrlHandler,
    private val defaultUrlHandler: TicketDefaultUrlHandler,
    private val eventDetailsPageUrlHandler: TicketEventDetailsPageUrlHandler,
    private val liveNationStreamUrlHandler: TicketLiveNationStreamUrlHandler,
    private val microSiteUrlHandler: TicketMicroSiteUrlHandler,
    private val queueUrlHandler: TicketQueueUrlHandler,
    private val venueUrlHandler: TicketVenueUrlHandler,
    private val vfAppNotSupportedUrlHandler: TicketVFAppNotSupportedUrlHandler,
    private val verizonUrlHandler: VerizonUrlHandler,
    private val livenationUnlockHandler: LivenationUnlockHandler,
    private val spotifyUnlockHandler: SpotifyUnlockHandler
) {

    /**
     * Only the artist and venue handlers get the event and the navigation listener. Either
     * argument may be null and is passed on unchanged.
     */
    fun setUpData(
        eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?
    ) {
        artistUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
        venueUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
    }

    /**
     * Six callbacks are registered on seven handlers, because handleUrlForQueue goes to both the
     * queue handler and the event-details-page handler. The artist, venue, microsite, Verizon,
     * VF-app and Spotify handlers get no callback here.
     */
    fun setUpListeners(
        handleUrlForCheckout: (URI) -> Unit,
        handleUrlForLiveNationStream: (URI) -> Unit,
        handleUrlForDefaultUseCase: (URI) -> Unit,
        handleUrlForQueue: (URI) -> Unit,
        handleSupportedUrl: (URI) -> Unit,
        handleUrlForUnLock: (URI) -> Unit
    ) {
        liveNationStreamUrlHandler.setUpListener(handleUrlForLiveNationStream)
        checkoutUrlHandler.setUpListeners(handleUrlForCheckout)
        defaultUrlHandler.setUpListener(handleUrlForDefaultUseCase)
        queueUrlHandler.setUpListener(handleUrlForQueue)
        eventDetailsPageUrlHandler.setUpListener(handleUrlForQueue)
        unsupportedUrlHandler.setUpListener(handleSupportedUrl)
        livenationUnlockHandler.setUpListener(handleUrlForUnLock)
    }

    // Builds the chain of responsibility, starting at unsupportedUrlHandler
    fun setupHandlers() {
        // Order matters because a handler that recognises the URI answers without asking later
        // handlers. For example, an app-portal.example URL whose path contains "venue" is settled
        // by the venue handler before the VF-app check ever runs.
        unsupportedUrlHandler.nextHandler(eventDetailsPageUrlHandler)
        eventDetailsPageUrlHandler.nextHandler(verizonUrlHandler)
        verizonUrlHandler.nextHandler(checkoutUrlHandler)
        checkoutUrlHandler.nextHandler(queueUrlHandler)
        queueUrlHandler.nextHandler(microSiteUrlHandler)
        microSiteUrlHandler.nextHandler(artistUrlHandler)
        artistUrlHandler.nextHandler(venueUrlHandler)
        venueUrlHandler.nextHandler(livenationUnlockHandler)
        livenationUnlockHandler.nextHandler(liveNationStreamUrlHandler)
        liveNationStreamUrlHandler.nextHandler(vfAppNotSupportedUrlHandler)
        vfAppNotSupportedUrlHandler.nextHandler(spotifyUnlockHandler)
        // defaultUrlHandler is last in the chain and gets no successor.
        spotifyUnlockHandler.nextHandler(defaultUrlHandler)
    }

    /**
     * Returns whatever the chain yields from its head. In the handlers shown, a match returns
     * false and a miss passes the URI on.
     */
    fun shouldHandle(uri: URI) = unsupportedUrlHandler.shouldHandle(uri)


}
