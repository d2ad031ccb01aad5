package com.allevan.core.notification

import ao.DependencyFactory
import ao.ProviderDefinition
import app.assembly.AssemblyCallback
import kn.NotificationService
import container.registry.Lifetime
import container.registry.ServiceRegistry
import ln.NotificationRepository
import config.AppConfig
import kotlin.Unit
public class NotificationAssembly : AssemblyCallback {

    override fun configure(context: AppConfig) {}

    override fun register(registry: ServiceRegistry) {
        with(registry) {
            // The repository uses SINGLETON scope and the service uses PROVIDER scope, both under
            // Unit, so they resolve without a named qualifier.
            register(NotificationRepository::class, Lifetime.SINGLETON, Unit, DependencyFactory(4))
            register(NotificationService::class, Lifetime.PROVIDER, Unit, ProviderDefinition(0.toByte(), 3))
        }
    }
}
