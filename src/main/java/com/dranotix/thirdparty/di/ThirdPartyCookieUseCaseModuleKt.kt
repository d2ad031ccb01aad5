/*
 * Koin module that registers the cookie use case and the third-party service as scoped instances
 * under the scope named for TMDiscoveryAPI.
 */
@file:JvmName("ThirdPartyCookieUseCaseModuleKt")

package com.dranotix.thirdparty.di

import com.dranotix.discoveryapi.DiscoveryThirdPartyService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.thirdparty.GetThirdPartyCookiesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val thirdPartyCookiesUseCase = module {
    scope(named<TMDiscoveryAPI>()) {
        scoped {
            // The dispatcher must be bound under the MainDispatchers qualifier, or resolving this
            // use case fails.
            GetThirdPartyCookiesUseCase(
                get(),
                get<CoroutineDispatcher>(named("MainDispatchers"))
            )
        }
        scopedOf(::DiscoveryThirdPartyService)
    }
}
