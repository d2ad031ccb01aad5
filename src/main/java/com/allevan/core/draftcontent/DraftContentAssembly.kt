package com.allevan.core.draftcontent

import am.ConditionFactory
import am.ConditionProvider
import am.DraftContentConditions
import cm.ModuleFactoryFunction
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import iy.ModuleAssembly
import nm.DraftContentCondition
import nm.DraftContentConditionFunction
import nm.DraftContentProvider

class DraftContentAssembly : ModuleAssembly {
    /**
     * Nothing is built at start; every binding below waits for its first lookup.
     */
    override fun initialize(context: ModuleContext) = Unit

    override fun register(registry: ComponentRegistry) {
        registry.declare(DraftContentProvider::class, BindingScope.PROVIDER, Unit, ModuleFactoryFunction(11))

        // Lookups must pass this same key as qualifier to reach the draft-content condition
        // provider.
        val key = DraftContentConditions.key
        registry.declare(
            ConditionProvider::class,
            BindingScope.PROVIDER,
            key,
            ConditionFactory(DraftContentCondition(DraftContentConditionFunction, 0))
        )
    }
}
