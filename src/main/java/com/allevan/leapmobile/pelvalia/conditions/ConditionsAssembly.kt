package com.allevan.leapmobile.pelvalia.conditions

import app.assembly.AssemblyCallback
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.resolution.resolve

class ConditionsAssembly : AssemblyCallback {

    /**
     * Each evaluator is registered under its own condition key. The lambda (the resolver is its
     * receiver) resolves the local store each time it builds an evaluator.
     */
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            CustomAnswerCondition.conditionKey,
            ConditionProviderBinding {
                CustomAnswerCondition(
                    localStore = resolve()
                )
            }
        )

        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            VirtualAccessCardCondition.conditionKey,
            ConditionProviderBinding {
                VirtualAccessCardCondition(
                    localStorage = resolve()
                )
            }
        )
    }
}
