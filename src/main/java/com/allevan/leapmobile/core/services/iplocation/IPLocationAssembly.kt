/*
 * Registers the IP-location pieces with the container: a singleton configuration holder, a
 * provider-lifetime service factory under the "recipe" key, a singleton FlowProvider built on a
 * CoroutineScope over Dispatchers.IO, and a restricted-area condition evaluator. On unbind, it
 * resolves the FlowProvider with empty arguments and hands it to CoroutineBridge.consume.
 */
package com.allevan.leapmobile.core.services.iplocation

import container.api.ArgsBundle
import app.assembly.AssemblyCallback
import bridge.CoroutineBridge
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import app.iplocation.FlowProvider
import app.iplocation.IPLocationConfigurationHolder
import app.iplocation.IPLocationService
import app.iplocation.IPLocationServiceFactory
import app.resolution.resolve
import container.registry.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import container.registry.ServiceRegistry

class IPLocationAssembly : AssemblyCallback {
    override fun bind(registerServices: ServiceRegistry) {
        registerServices.register(IPLocationConfigurationHolder::class, Lifetime.SINGLETON, Unit) {
            IPLocationConfigurationHolder()
        }
        // Provider lifetime under the "recipe" key; the factory takes its single dependency from
        // the resolver.
        registerServices.register(IPLocationService::class, Lifetime.PROVIDER, "recipe") { r ->
            IPLocationServiceFactory(r.resolve())
        }
        // The IP-location service, on a scope of its own.
        registerServices.register(FlowProvider::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteIPLocationService(r.resolve(), r.resolve(), r.resolve(), r.resolve(), CoroutineScope(Dispatchers.IO))
        }
        // Keyed by the condition's KEY so it is looked up by that name; both constructor arguments
        // are resolved inside the binding.
        registerServices.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            IPLocationRestrictedAreaCondition.KEY,
            ConditionProviderBinding { IPLocationRestrictedAreaCondition(resolve(), resolve()) }
        )
    }

    override fun unbind(registerServices: ServiceRegistry) {
        // Resolve the flow provider right away
        CoroutineBridge.consume(registerServices.resolveInstance(FlowProvider::class, Unit, ArgsBundle(*emptyArray<Any?>())))
    }
}
