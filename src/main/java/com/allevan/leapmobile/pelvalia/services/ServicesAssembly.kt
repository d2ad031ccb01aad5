/*
 * Registers the attendee service in the service registry as a singleton. Its factory builds
 * ConcreteAttendeeService from dependencies the registry supplies, plus a coroutine scope created
 * on the spot.
 */
package com.allevan.leapmobile.pelvalia.services

import app.assembly.AssemblyCallback
import attendee.AttendeeService
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.auth.AuthManager
import attendee.ConcreteAttendeeService
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ServicesAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Each r.resolve() infers its type from the constructor parameter it fills, so arguments
        // must stay in constructor order. SupervisorJob keeps one failed child coroutine from
        // cancelling the rest.
        registry.register(
            AttendeeService::class,
            Lifetime.SINGLETON,
            Unit,
        ) { r ->
            // The service syncs on a scope of its own.
            ConcreteAttendeeService(
                TypeKey(UrlPlaceholderResolver::class, r, Unit),
                AuthManager(r.resolve()),
                r.resolve(),
                r.resolve(),
                r.resolve(),
                r.resolve(),
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
                r.resolve(),
            )
        }
    }
}
