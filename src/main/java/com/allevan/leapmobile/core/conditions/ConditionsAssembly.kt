/*
 * Registers the condition parser, checker and evaluator factory under the Unit tag, then registers
 * each built-in condition evaluator under its own KEY tag. A lookup by condition key can then find
 * the matching evaluator. Every registration here uses the PROVIDER lifetime.
 */
package com.allevan.leapmobile.core.conditions

import app.assembly.AssemblyCallback
import conditionchecker.ConditionChecker
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionEvaluatorFactory
import conditionchecker.ConditionProviderBinding
import app.resolution.resolve
import conditionchecker.ConcreteConditionChecker
import conditionchecker.DiConditionEvaluatorFactory
import logging.Logger
import parser.ConditionParser
import container.registry.ServiceRegistry
import container.registry.Lifetime

/**
 * Dependency injection assembly.
 * Registers the condition services and a factory for each built-in condition.
 */
internal class ConditionsAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            createdType = ConditionParser::class,
            lifetime = Lifetime.PROVIDER,
            tag = Unit,
            factory = { ConditionParser() },
        )

        // The first two constructor arguments are resolved by their inferred parameter types and
        // the logger is resolved explicitly as Logger. These lookups run when the factory is
        // invoked, not at bind time.
        registry.register(
            createdType = ConditionChecker::class,
            lifetime = Lifetime.PROVIDER,
            tag = Unit,
            factory = { ConcreteConditionChecker(it.resolve(), it.resolve(), it.resolve<Logger>()) },
        )

        registry.register(
            createdType = ConditionEvaluatorFactory::class,
            lifetime = Lifetime.PROVIDER,
            tag = Unit,
            factory = { DiConditionEvaluatorFactory() },
        )

        // All evaluators share the ConditionEvaluator type and differ only by tag, so each
        // condition needs a distinct KEY to be told apart.
        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = PlatformCondition.KEY,
            factory = ConditionProviderBinding { PlatformCondition() },
        )

        // resolve() is called inside the binding lambda, so TimeCondition's dependency is looked
        // up each time the evaluator is built.
        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = TimeCondition.KEY,
            factory = ConditionProviderBinding { TimeCondition(resolve()) },
        )

        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = MetadataQueryCondition.KEY,
            factory = ConditionProviderBinding { MetadataQueryCondition() },
        )

        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = AppVersionCondition.KEY,
            factory = ConditionProviderBinding { AppVersionCondition() },
        )

    }
}
