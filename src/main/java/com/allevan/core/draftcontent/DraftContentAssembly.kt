/*
 * Registers DraftContentProvider and a draft-content ConditionProvider, both with PROVIDER
 * lifetime; only the condition registration carries a qualifier.
 */
package com.allevan.core.draftcontent

import am.ConditionFactory
import am.ConditionProvider
import am.DraftContentConditions
import cm.ModuleFactoryFunction
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import app.assembly.AssemblyCallback
import nm.DraftContentCondition
import nm.DraftContentConditionFunction
import nm.DraftContentProvider

class DraftContentAssembly : AssemblyCallback {
    /**
     * No startup work; everything happens in register.
     */
    override fun initialize(context: AppConfig) = Unit

    override fun register(registry: ServiceRegistry) {
        registry.register(DraftContentProvider::class, Lifetime.PROVIDER, Unit, ModuleFactoryFunction(11))

        // The ConditionProvider is registered under this qualifier, so lookups must pass
        // DraftContentConditions.key to reach this condition rather than others of the same type.
        val key = DraftContentConditions.key
        registry.register(
            ConditionProvider::class,
            Lifetime.PROVIDER,
            key,
            ConditionFactory(DraftContentCondition(DraftContentConditionFunction, 0))
        )
    }
}
