package com.allevan.leapmobile.core.remotestate

import app.assembly.AssemblyCallback
import app.network.ApiProvider
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import container.registry.Lifetime
import container.registry.ServiceRegistry
import ota.api.OtaApi
import remotestate.RemoteStateDispatcher
import remotestate.RemoteStateSink

class RemoteStateAssembly : AssemblyCallback {
    override fun bind(registerServices: ServiceRegistry) {
        // Bound as a singleton under the Unit key, so every lookup of the sink with that key shares
        // one instance (it replaces the start's pending sink).
        registerServices.register(RemoteStateSink::class, Lifetime.SINGLETON, Unit) { r ->
            @Suppress("UNCHECKED_CAST")
            val apiProvider = r.resolve<ApiProvider<*>>() as ApiProvider<OtaApi>
            RemoteStateDispatcher(
                apiProvider[null],
                apiProvider.client.create(ConfigApi::class.java),
                r.resolve(),
                r.resolve(),
                TypeKey(UrlPlaceholderResolver::class, r, Unit),
                r.resolve(),
                r.resolve(),
                r.resolve("singleThreadScope"),
            )
        }
    }
}
