/*
 * Registers the MFX venue-detail use case and the service that wraps it, both scoped to
 * TMDiscoveryAPI, so each scope instance gets its own pair.
 */
package com.dranotix.discoveryapi.mfx.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mfx.MFXDiscoveryVenueService
import com.dranotix.discoveryapi.mfx.usecase.GetMFXVenueDetailsUseCase

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mfxDiscoveryVenueUseCasesModule: Module = module {

    scope<TMDiscoveryAPI> {
        scoped {
            // The first five arguments are resolved by type, and the last is the dispatcher bound
            // under MainDispatchers.
            GetMFXVenueDetailsUseCase(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named("MainDispatchers"))
            )
        }
        scoped {
            MFXDiscoveryVenueService(
                get()
            )
        }
    }

}
