package com.allevan.leapmobile.pelvalia.account

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.pelvalia.account.registration.RegistrationAssembly
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.account3.ConcreteDeviceSessionManager
import app.account3.DeviceSessionManager

/**
 * Module for integrating account related features with Pelvalia.
 */
class AccountAssembly : AssemblyCallback {

    /**
     * RegistrationAssembly is added before this module's own declarations.
     */
    override fun bind(registry: ServiceRegistry) {
        // Register Account related feature modules
        registry.addAssemblies(RegistrationAssembly())

        // Register Pelvalia's account provider for core account features
        val key = PelvaliaAccountProvider.key
        // This is keyed by PelvaliaAccountProvider.key rather than Unit, so consumers must resolve
        // AccountProvider with that exact key object.
        registry.register(AccountProvider::class, Lifetime.SINGLETON, key) { r ->
            PelvaliaAccountProvider(Provider { r.resolve<UrlPlaceholderResolver>() })
        }

        // Register DeviceSessionManager
        registry.register(DeviceSessionManager::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteDeviceSessionManager(r.resolve(), CoroutineScope(SupervisorJob() + Dispatchers.Default), r.resolve())
        }
    }
}
