package com.allevan.leapmobile.core.conditions

import app.assembly.AssemblyCallback
import conditionchecker.ConditionChecker
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionEvaluatorFactory
import conditionchecker.ConditionProviderBinding
import location.LocationSettingsRepository
import container.registry.ServiceRegistry
import container.registry.Lifetime

/**
 * Dependency injection assembly.
 * Registers the condition services and a factory for each built-in condition.
 */
internal class ConditionsAssembly : AssemblyCallback {
    /**
     * Adding a built-in condition means one more ConditionEvaluator registration under its own
     * KEY.
     */
    override fun bind(registry: ServiceRegistry) {
        // Plain services use Unit as qualifier because only one binding of each type is registered
        // here.
        registry.register(
            type = LocationSettingsRepository::class,
            scope = Lifetime.PROVIDER,
            qualifier = Unit,
            factory = { LocationSettingsRepository() },
        )

        registry.register(
            type = ConditionChecker::class,
            scope = Lifetime.PROVIDER,
            qualifier = Unit,
            factory = { ConditionChecker() },
        )

        registry.register(
            type = ConditionEvaluatorFactory::class,
            scope = Lifetime.PROVIDER,
            qualifier = Unit,
            factory = { ConditionEvaluatorFactory() },
        )

        // The four evaluators share the ConditionEvaluator type, so the KEY qualifier is what
        // tells them apart; each KEY must stay distinct.
        registry.register(
            type = ConditionEvaluator::class,
            scope = Lifetime.PROVIDER,
            qualifier = PlatformCondition.KEY,
            factory = ConditionProviderBinding { PlatformCondition() },
        )

        registry.register(
            type = ConditionEvaluator::class,
            scope = Lifetime.PROVIDER,
            qualifier = TimeCondition.KEY,
            factory = ConditionProviderBinding { TimeCondition() },
        )

        registry.register(
            type = ConditionEvaluator::class,
            scope = Lifetime.PROVIDER,
            qualifier = MetadataQueryCondition.KEY,
            factory = ConditionProviderBinding { MetadataQueryCondition() },
        )

        registry.register(
            type = ConditionEvaluator::class,
            scope = Lifetime.PROVIDER,
            qualifier = AppVersionCondition.KEY,
            factory = ConditionProviderBinding { AppVersionCondition() },
        )

    }
}
