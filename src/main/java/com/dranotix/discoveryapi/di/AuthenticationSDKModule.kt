package com.dranotix.discoveryapi.di

import com.dranotix.authenticationsdk.TMAuthentication
import org.koin.dsl.module

val authenticationSDKModule = module {
    // The String passed as a definition parameter is the first argument of the builder
    single {
        // Resolving this needs a definition parameter, because it.get() reads the first one.
        TMAuthentication.Builder(
            it.get(),
            DISCOVERY
        )
    }
}
