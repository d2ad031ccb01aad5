package com.allevan.app

import app.assembly.AssemblyCallback
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry
import secrets.Secrets
import secrets.SecretsDtoImpl
import app.sync.SyncTarget
import geolocation.GeolocationProvider

class MainAppAssembly : AssemblyCallback {
    override fun bind(serviceRegistry: ServiceRegistry) {
        // Both are singletons, built on first resolve. The types they depend on must be registered
        // in the container.
        serviceRegistry.register(Secrets::class, Lifetime.SINGLETON, Unit) {
            SecretsDtoImpl(it.resolve()) as Secrets
        }

        // The device's location: Google Play services' fused location and geofencing where they
        // are available, else a provider that never has a location.
        serviceRegistry.register(SyncTarget::class, Lifetime.SINGLETON, Unit) {
            GeolocationProvider.create(it.resolve(), it.resolve())
        }
    }
}
