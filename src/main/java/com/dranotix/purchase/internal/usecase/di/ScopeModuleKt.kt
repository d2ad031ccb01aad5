package com.dranotix.purchase.internal.usecase.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * These strings are the Koin qualifiers; every dispatcher lookup must use the same constant, or no
 * definition is found.
 */
const val IO_DISPATCHERS = "IODispatchers"
const val MAIN_DISPATCHERS = "MainDispatchers"

/**
 * An instance of [Module] containing the definitions for the coroutine dispatchers.
 *
 * This module includes:
 * - `MainDispatchers`: A singleton providing the main dispatcher.
 * - `IODispatchers`: A singleton providing the IO dispatcher.
 */
val scopeModule: Module = module {
    // Both definitions are singletons, so every consumer of a qualifier shares one dispatcher
    // instance.
    single<CoroutineDispatcher>(named(MAIN_DISPATCHERS)) {
        Dispatchers.Main
    }
    single<CoroutineDispatcher>(named(IO_DISPATCHERS)) {
        Dispatchers.IO
    }
}
