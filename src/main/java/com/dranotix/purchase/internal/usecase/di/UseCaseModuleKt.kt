/*
 * Registers Koin factory definitions for the purchase use cases, so every injection builds a new
 * use case instance. Dispatchers are looked up by the IO_DISPATCHERS and MAIN_DISPATCHERS
 * qualifiers that scopeModule registers, so scopeModule must be loaded alongside this module. The
 * repository, service and mapper types must also be defined in a loaded module, or resolution
 * fails when a use case is first requested.
 */
package com.dranotix.purchase.internal.usecase.di

import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.dranotix.discoveryapi.mapper.DiscoveryQueryMapper

val useCaseModule: Module = module {
    // Event details run on the IO dispatcher. The named qualifier is required because the
    // dispatchers are registered only under names, not as plain CoroutineDispatcher.
    factory<GetEventDetailsUseCase> {
        GetEventDetailsUseCase(
            get<DiscoveryEventService>(),
            get<EventMapper>(),
            get<DiscoveryQueryMapper>(),
            get<CoroutineDispatcher>(named(IO_DISPATCHERS))
        )
    }

    // Both cookie-saving use cases get the main dispatcher and whichever CookieRepository
    // definition Koin provides.
    factory<SaveCheckoutCookieUseCase> {
        SaveCheckoutCookieUseCase(
            get<CookieRepository>(),
            get<CoroutineDispatcher>(named(MAIN_DISPATCHERS))
        )
    }

    factory<SaveMFACookieUseCase> {
        SaveMFACookieUseCase(
            get<CookieRepository>(),
            get<CoroutineDispatcher>(named(MAIN_DISPATCHERS))
        )
    }

    // This use case takes no dependencies, so it is constructed directly.
    factory<GlobalCheckoutUrlUseCase> {
        GlobalCheckoutUrlUseCase()
    }
}
