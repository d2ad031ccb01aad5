package com.allevan.leapmobile.lorroren.appreview

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.appreview.conditions.CanRequestAppReviewCondition
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import dialogcommand.ParameterizedCommandHandler
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.review.RequestAppReviewCommand
import app.review2.CanRequestAppReviewConditionFactory

class AppReviewAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {

        // Keyed by RequestAppReviewCommand.commandKey so the command resolves to this handler; the
        // lambda builds it only when invoked.
        registry.register(
            ParameterizedCommandHandler::class,
            Lifetime.PROVIDER,
            RequestAppReviewCommand.commandKey
        ) { RequestAppRatingCommandHandler() }
        // Registered under CanRequestAppReviewCondition.key, with evaluation delegated to the
        // wrapped factory.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            CanRequestAppReviewCondition.key,
            ConditionProviderBinding(CanRequestAppReviewConditionFactory)
        )
    }
}
