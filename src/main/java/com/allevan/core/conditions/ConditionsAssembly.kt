package com.allevan.core.conditions

import assembly.ModuleAssembly
import condition.Condition
import condition.ConditionEvaluator
import condition.ConditionFactory
import condition.ConditionResolver
import context.ModuleContext
import registry.BindingScope
import registry.ComponentRegistry
import service.ConditionService

public class ConditionsAssembly : ModuleAssembly {
    // Nothing to set up in the module context.
    override fun configure(context: ModuleContext) {}

    override fun register(registry: ComponentRegistry) {

        // Each service has one binding, so it is registered with Unit as its key.
        registry.declare(ConditionService::class, BindingScope.PROVIDER, Unit) { ConditionService() }

        registry.declare(ConditionResolver::class, BindingScope.PROVIDER, Unit) { ConditionResolver() }

        registry.declare(ConditionEvaluator::class, BindingScope.PROVIDER, Unit) { ConditionEvaluator() }

        // Each condition type is registered under its own key.
        registry.declare(
            Condition::class,
            BindingScope.PROVIDER,
            PlatformCondition.key,
            ConditionFactory { PlatformCondition() },
        )

        registry.declare(
            Condition::class,
            BindingScope.PROVIDER,
            CarrierCondition.key,
            ConditionFactory { CarrierCondition() },
        )

        registry.declare(
            Condition::class,
            BindingScope.PROVIDER,
            TimeCondition.key,
            ConditionFactory { TimeCondition() },
        )

        registry.declare(
            Condition::class,
            BindingScope.PROVIDER,
            MetadataQueryCondition.key,
            ConditionFactory { MetadataQueryCondition() },
        )

        registry.declare(
            Condition::class,
            BindingScope.PROVIDER,
            AppVersionCondition.key,
            ConditionFactory { AppVersionCondition() },
        )
    }
}
