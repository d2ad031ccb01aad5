package com.allevan.leapmobile.lorroren.appreview

import android.content.Context
import app.assembly.AssemblyCallback
import app.resolution.resolve
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
        // lambda builds it only when invoked (the wiring table's case, app.di.ModuleDefinitions'
        // default case, written out here).
        registry.register(
            ParameterizedCommandHandler::class,
            Lifetime.PROVIDER,
            RequestAppReviewCommand.commandKey
        ) { r ->
            // The review client keeps the application context, not a shorter-lived one.
            val context = r.resolve<Context>()
            RequestAppReviewCommand(r.resolve(), r.resolve(), ReviewManagerFactory.create(context.applicationContext ?: context), CoroutineScope(Dispatchers.Default))
        }
        // Registered under CanRequestAppReviewCondition.key, with evaluation delegated to the
        // wrapped factory.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            CanRequestAppReviewCondition.key,
            ConditionProviderBinding { CanRequestAppReviewConditionFactory(resolve(), resolve()) }
        )
    }
}
