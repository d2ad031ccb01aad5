/*
 * Registers the main and IO coroutine dispatchers in Koin under string qualifiers. Both are bound
 * as CoroutineDispatcher, so consumers must request them by qualifier.
 */
package com.dranotix.discoveryapi.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val IO_DISPATCHERS = "IODispatchers"
const val MAIN_DISPATCHERS = "MainDispatchers"

val scopeModule = module {

    // Both bindings use single, so every lookup of a qualifier returns the same dispatcher
    // instance.
    single<CoroutineDispatcher>(qualifier = named(MAIN_DISPATCHERS)) {
        Dispatchers.Main
    }
    single<CoroutineDispatcher>(qualifier = named(IO_DISPATCHERS)) {
        Dispatchers.IO
    }
}
