package com.allevan.core.deferredcommand

import android.content.Context
import ao.InstanceFactory
import c9.ResolutionResults
import iy.ModuleAssembly
import jy.ParametersHolder
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import mm.DeferredCommandRunner

class DeferredCommandAssembly : ModuleAssembly {

    // Resolves the runner right away once a Context is available.
    override fun initialize(context: ModuleContext) {
        // The cast assumes the module context is also the component registry; any other context
        // type throws ClassCastException here.
        val registry = context as ComponentRegistry
        // If no Context is registered, the runner is not created now and waits for its first
        // lookup.
        if ((registry.lookup(Context::class, Unit, ParametersHolder(*arrayOf<Any?>())).second as Context?) != null) {
            // The result is discarded; this call only forces the singleton to be built.
            ResolutionResults.requireInstance(
                registry.lookup(DeferredCommandRunner::class, Unit, ParametersHolder(*arrayOf<Any?>()))
            ) as DeferredCommandRunner
        }
    }

    override fun register(registry: ComponentRegistry) {
        registry.declare(DeferredCommandRunner::class, BindingScope.SINGLETON, Unit, InstanceFactory(5))
    }
}
