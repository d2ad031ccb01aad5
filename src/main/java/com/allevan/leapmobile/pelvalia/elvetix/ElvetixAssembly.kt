/*
 * Wires the Elvetix feature into the service registry. bind registers the feature under its key,
 * then registers builders for the check-in interactor, a check-in callback and a deferred command.
 * Each builder pulls its dependencies from the registry through resolve().
 */
package com.allevan.leapmobile.pelvalia.elvetix

import app.assembly.AssemblyCallback
import app.checkin.CheckInCallback
import app.checkin.CheckInInteractor
import app.checkin.DeeplinkHandlerFactory
import app.checkin.ElvetixDeferredCommand
import app.resolution.resolve
import com.allevan.leapmobile.core.deferredcommand.DeferredCommand
import app.checkin.ElvetixDeferredCommandFactory
import navigation.initializer.registerFeature
import container.registry.Lifetime
import container.registry.ServiceRegistry
import androidx.lifecycle.ViewModel as ItemHolder

class ElvetixAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(ElvetixFeature.FEATURE_KEY) { ElvetixFeature() }
        // This entry is registered under the ItemHolder type and passes the interactor class as
        // its third argument, whereas the other two entries pass Unit there.
        registry.register(ItemHolder::class, Lifetime.PROVIDER, CheckInInteractor::class.java) {
            CheckInInteractor(it.resolve(), it.resolve(), it.resolve(), it.resolve(), it.resolve(), it.resolve(), it.resolve(), it.resolve(), it.resolve(), it.resolve(), it.resolve())
        }
        registry.register(CheckInCallback::class, Lifetime.PROVIDER, Unit) { DeeplinkHandlerFactory()(it.resolve(), it.resolve()) }
        // Only this entry uses the SINGLETON lifetime; the two entries above use PROVIDER.
        registry.register(DeferredCommand::class, Lifetime.SINGLETON, Unit) { ElvetixDeferredCommandFactory()(it.resolve(), it.resolve(), it.resolve(), it.resolve()) }
    }
}
