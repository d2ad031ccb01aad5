package com.allevan.leapmobile.core.deferredcommand

import actionmode.ActionModeOwner
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.resolution.resolve
import deferredcommand.ConcreteDeferredCommandService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import network.NetworkMonitor
import container.api.ArgsBundle
import app.assembly.AssemblyCallback
import bridge.CoroutineBridge
import container.registry.Lifetime
import container.registry.ServiceRegistry

class DeferredCommandAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Registered with the Unit qualifier, the same one unbind passes to resolve, so that
        // lookup reaches this DeferredCommandManager.
        // The service is the DeferredCommandManager of the wiring table: every DeferredCommand
        // registered (tagged ones too, each under its own tag), the installation's local storage,
        // the network state and the app's lifecycle; commands run on one thread of their own.
        registry.register(ActionModeOwner::class, Lifetime.SINGLETON, Unit) { r ->
            val commands = ArrayList<DeferredCommand>()
            r.collectDependencies { it.klass == DeferredCommand::class }.forEach { key ->
                commands.add(CoroutineBridge.unwrap(r.resolveInstance(key.klass, key.tag, ArgsBundle())) as DeferredCommand)
            }
            ConcreteDeferredCommandService(
                commands,
                r.resolve(),
                r.resolve<logging.Logger>(),
                NetworkMonitor(r.resolve()),
                ProcessLifecycleOwner.get(),
                CoroutineScope(Dispatchers.IO),
                Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
            )
        }
    }

    override fun unbind(registry: ServiceRegistry) {
        // The owner is only resolved once a Context is available.
        if (registry.resolveInstance(Context::class, Unit, ArgsBundle(*emptyArray<Any?>())).second as Context? != null) {
            CoroutineBridge.requireInstance(
                registry.resolveInstance(ActionModeOwner::class, Unit, ArgsBundle(*emptyArray<Any?>())),
            ) as ActionModeOwner
        }
    }
}
