/*
 * Registers two onboarding page conditions under the same OnboardingPageCondition type, told apart
 * by each condition's own key, both with PROVIDER lifetime. The card condition's factory resolves
 * StateSource from the registry it receives.
 */
package com.allevan.pelvalia.conditions

import app.assembly.AssemblyCallback
import condition.OnboardingPageCondition
import config.AppConfig
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import state.StateSource

class ConditionsAssembly : AssemblyCallback {

    /**
     * Nothing is configured here; all work happens in registerComponents.
     */
    override fun configure(moduleContext: AppConfig) {}

    override fun registerComponents(container: ServiceRegistry) {
        container.register(
            OnboardingPageCondition::class,
            Lifetime.PROVIDER,
            CustomAnswerCondition.key,
        ) { CustomAnswerCondition() }
        container.register(
            OnboardingPageCondition::class,
            Lifetime.PROVIDER,
            VirtualAccessCardCondition.conditionKey,
        ) { VirtualAccessCardCondition(it.resolveInstance(StateSource::class, Unit, ArgsBundle()) as StateSource) }
    }
}
