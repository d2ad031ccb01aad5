package com.allevan.pelvalia.conditions

import assembly.ModuleAssembly
import condition.OnboardingPageCondition
import module.ModuleContext
import parameters.Parameters
import registry.BindingScope
import registry.ComponentRegistry
import state.StateSource

class ConditionsAssembly : ModuleAssembly {

    override fun configure(moduleContext: ModuleContext) {}

    /**
     * Both conditions are registered as PROVIDER bindings under their own keys.
     * VirtualAccessCardCondition gets its StateSource resolved from the container each time it is
     * provided.
     */
    override fun registerComponents(container: ComponentRegistry) {
        container.register(
            OnboardingPageCondition::class,
            BindingScope.PROVIDER,
            CustomAnswerCondition.key,
        ) { CustomAnswerCondition() }
        container.register(
            OnboardingPageCondition::class,
            BindingScope.PROVIDER,
            VirtualAccessCardCondition.conditionKey,
        ) { VirtualAccessCardCondition(it.resolve(StateSource::class, Unit, Parameters()) as StateSource) }
    }
}
