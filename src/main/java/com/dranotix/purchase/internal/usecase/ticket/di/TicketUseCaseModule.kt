/*
 * Registers the ticket URL handlers, both CCP URL types and the ticket selection use case with
 * Koin so callers can have them injected. Every entry is a factory, so each lookup builds a fresh
 * instance, and the handlers are gathered into one TicketUrlHandlers object.
 */
package com.dranotix.purchase.internal.usecase.ticket.di

import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.LivenationUnlockHandler
import com.dranotix.purchase.internal.usecase.ticket.SpotifyUnlockHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketArtistUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketCheckoutUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketDefaultUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketEventDetailsPageUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketLiveNationStreamUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketMicroSiteUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketQueueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUnsupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.usecase.ticket.TicketVFAppNotSupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketVenueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.VerizonUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import org.koin.dsl.module

/**
 * Koin runs each get() only when an instance is requested, so an entry may depend on a type
 * declared further down, and the order of declarations here does not matter.
 */
val ticketUseCaseModule = module {
    factory { TicketMicroSiteUrlHandler() }
    factory { TicketArtistUrlHandler() }
    factory { TicketCheckoutUrlHandler() }
    factory { TicketQueueUrlHandler() }
    factory { TicketDefaultUrlHandler() }
    factory { VerizonUrlHandler() }
    factory { TicketEventDetailsPageUrlHandler() }
    factory { TicketUnsupportedUrlHandler() }
    factory { TicketLiveNationStreamUrlHandler() }
    // The one constructor argument is looked up by its parameter type among the loaded modules; if
    // nothing matches, Koin throws when CCPUrl is requested.
    factory { CCPUrl(get()) }
    factory { SpotifyUnlockHandler() }
    factory { TicketVFAppNotSupportedUrlHandler() }
    // Both arguments are looked up by the constructor's parameter types, so each type needs a
    // definition in a loaded module.
    factory { GetTicketSelectionUrlUseCase(get(), get()) }
    factory { TicketVenueUrlHandler() }
    factory { LivenationUnlockHandler() }
    factory {
        // The explicit type arguments pick one handler class for each argument, and the arguments
        // are passed by position, so their order has to follow the TicketUrlHandlers constructor.
        TicketUrlHandlers(
            get<TicketUnsupportedUrlHandler>(),
            get<TicketArtistUrlHandler>(),
            get<TicketCheckoutUrlHandler>(),
            get<TicketDefaultUrlHandler>(),
            get<TicketEventDetailsPageUrlHandler>(),
            get<TicketLiveNationStreamUrlHandler>(),
            get<TicketMicroSiteUrlHandler>(),
            get<TicketQueueUrlHandler>(),
            get<TicketVenueUrlHandler>(),
            get<TicketVFAppNotSupportedUrlHandler>(),
            get<VerizonUrlHandler>(),
            get<LivenationUnlockHandler>(),
            get<SpotifyUnlockHandler>()
        )
    }
    // Like CCPUrl, this is built with a single dependency that is looked up by type at request
    // time.
    factory { ICCPUrl(get()) }
}
