package com.allevan.firebase

import android.content.Context
import app.assembly.AssemblyCallback
import app.resolution.resolve
import app.services.ServiceSwitch
import com.google.firebase.FirebaseApp
import firebase.AnalyticsStandIn
import firebase.FirebaseProvider
import firebase.FirebaseProviderFactory
import kotlinx.coroutines.CoroutineScope
import provider.ProviderListener
import container.registry.ServiceRegistry
import container.registry.Lifetime

class FirebaseAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Firebase analytics as one of the metrics tracker's providers (it sends every event to each
        // registered ProviderListener). It needs the default FirebaseApp, which the google-services
        // values start; a build without them gets the stand-in that only logs the events.
        registry.register(ProviderListener::class, Lifetime.SINGLETON, "firebase") { r ->
            if (FirebaseApp.getApps(r.resolve<Context>()).isEmpty()) {
                AnalyticsStandIn(r.resolve<logging.Logger>())
            } else {
                FirebaseProvider(r.resolve(), r.resolve(), r.resolve(), r.resolve<CoroutineScope>("singleThreadScope"), r.resolve(), r.resolve<logging.Logger>())
            }
        }
        // Both bindings are singletons, so the consent switch turns the same provider on and off:
        // the AspectToggler switches it with the other ServiceSwitches, by the provider's aspect.
        registry.register(ServiceSwitch::class, Lifetime.SINGLETON, "firebase") { r ->
            when (val provider = r.resolve<ProviderListener>("firebase")) {
                is FirebaseProvider -> FirebaseProviderFactory(provider)
                else -> provider as ServiceSwitch
            }
        }
    }
}
