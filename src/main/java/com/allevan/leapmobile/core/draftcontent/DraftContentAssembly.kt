package com.allevan.leapmobile.core.draftcontent

import app.assembly.AssemblyCallback
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionEvaluatorFactory
import app.draftcontent.DraftContentManager
import app.draftcontent.DraftManagerFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry

class DraftContentAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(DraftContentManager::class, Lifetime.PROVIDER, Unit) { DraftContentManager() }

        val conditionFactory = DraftManagerFactory
        // Registered under isEnabledKey, so condition lookups by that key reach this factory,
        // whose lambda returns the same DraftManagerFactory object every time.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            DraftContentCondition.isEnabledKey,
            ConditionEvaluatorFactory { conditionFactory },
        )
    }
}
