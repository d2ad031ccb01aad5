/*
 * Wires the condition subsystem into the service registry. The condition service, resolver and
 * evaluator are each registered under a Unit key. Five condition types are registered under the
 * shared Condition type, each told apart by its own key and built by a factory that constructs
 * that type. configure does nothing, so all of the setup happens in register.
 */
package com.allevan.core.conditions

import app.assembly.AssemblyCallback
import condition.Condition
import condition.ConditionEvaluator
import condition.ConditionFactory
import condition.ConditionResolver
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import service.ConditionService

public class ConditionsAssembly : AssemblyCallback {
    // Nothing to set up in the module context.
    override fun configure(context: AppConfig) {}

    override fun register(registry: ServiceRegistry) {

        // Each of these three services is registered only once here, so Unit is used as its key.
        registry.register(ConditionService::class, Lifetime.PROVIDER, Unit) { ConditionService() }

        registry.register(ConditionResolver::class, Lifetime.PROVIDER, Unit) { ConditionResolver() }

        registry.register(ConditionEvaluator::class, Lifetime.PROVIDER, Unit) { ConditionEvaluator() }

        // Each condition type is registered under its own key.
        registry.register(
            Condition::class,
            Lifetime.PROVIDER,
            PlatformCondition.key,
            ConditionFactory { PlatformCondition() },
        )

        registry.register(
            Condition::class,
            Lifetime.PROVIDER,
            CarrierCondition.key,
            ConditionFactory { CarrierCondition() },
        )

        registry.register(
            Condition::class,
            Lifetime.PROVIDER,
            TimeCondition.key,
            ConditionFactory { TimeCondition() },
        )

        registry.register(
            Condition::class,
            Lifetime.PROVIDER,
            MetadataQueryCondition.key,
            ConditionFactory { MetadataQueryCondition() },
        )

        // Every Condition registration here uses a different key, which is what tells the five
        // condition types apart under the same Condition type.
        registry.register(
            Condition::class,
            Lifetime.PROVIDER,
            AppVersionCondition.key,
            ConditionFactory { AppVersionCondition() },
        )
    }
}
