/*
 * Turns a lambda that uses Resolver as its receiver into a plain two-argument function. When
 * invoked, it calls the lambda with scope as the receiver and params as the argument.
 */
package conditionchecker

import container.api.ArgsBundle
import app.resolution.Resolver

class ConditionProviderBinding(
    private val resolver : Resolver.(ArgsBundle) -> ConditionEvaluator
) : (Resolver, ArgsBundle) -> ConditionEvaluator {
    override fun invoke(scope: Resolver, params: ArgsBundle): ConditionEvaluator = resolver(scope, params)
}
