package com.allevan.leapmobile.core.deferredcommand

import actionmode.ActionModeOwner
import android.content.Context
import container.api.ArgsBundle
import app.assembly.AssemblyCallback
import bridge.CoroutineBridge
import container.registry.Lifetime
import container.registry.ServiceRegistry

class DeferredCommandAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Registered with the Unit qualifier, the same one unbind passes to resolve, so that
        // lookup reaches this DeferredCommandManager.
        registry.register(ActionModeOwner::class, Lifetime.SINGLETON, Unit) { DeferredCommandManager() }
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
