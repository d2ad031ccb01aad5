/*
 * Registers SaveAuthCookieUseCase and DiscoveryAuthCookieService with Koin, building the use case
 * from the injected repository and the dispatcher qualified as MainDispatchers.
 */
package com.dranotix.cookie.datasource.di

import com.dranotix.cookie.CookieRepository
import com.dranotix.cookie.datasource.SaveAuthCookieUseCase
import com.dranotix.discoveryapi.DiscoveryAuthCookieService
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val cookieUseCaseModule: Module = module {
    factory {
        createSaveAuthCookieUseCase()
    }

    // As a singleton, the service keeps the one use case instance resolved when the service was
    // first created.
    single {
        DiscoveryAuthCookieService(
            get<SaveAuthCookieUseCase>()
        )
    }
}

private fun Scope.createSaveAuthCookieUseCase() = SaveAuthCookieUseCase(
    this.get<CookieRepository>(),
    this.get<CoroutineDispatcher>(named("MainDispatchers"))
)
