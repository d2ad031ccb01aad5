package app.di.bindings

import conditionchecker.ConditionEvaluator
import app.resolution.Resolver
import container.api.ArgsBundle

/** Narrows a binding's result to the declaration's actual type. */
class BindProviderAdapter(val binding: LocalStorageBinding) :
    (Resolver, ArgsBundle) -> ConditionEvaluator {
    /**
     * Throws ClassCastException if the binding returns anything other than a ConditionEvaluator.
     */
    override fun invoke(resolver: Resolver, args: ArgsBundle) = binding.invoke(resolver, args) as ConditionEvaluator
}
