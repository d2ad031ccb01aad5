package com.allevan.leapmobile.pelvalia.conditions

import app.assembly.AssemblyCallback
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.registry.Lifetime
import container.registry.ServiceRegistry

class ConditionsAssembly : AssemblyCallback {

    /**
     * Each evaluator is registered under its own condition key. The lambda resolves the local
     * store from the container each time it builds an evaluator.
     */
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            CustomAnswerCondition.conditionKey,
            ConditionProviderBinding { from ->
                CustomAnswerCondition(
                    localStore = from.resolve()
                )
            }
        )

        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            VirtualAccessCardCondition.conditionKey,
            ConditionProviderBinding { from ->
                VirtualAccessCardCondition(
                    localStorage = from.resolve()
                )
            }
        )
    }
}
