/*
 * Turns a stored factory into a resolver callback whose wiring depends on kind. Single-dependency
 * factories go to resolveWithoutArgs together with the class of their one dependency. The
 * two-dependency factory has each dependency looked up from the Resolver, using Unit and a new
 * empty ArgsBundle, and is then called.
 */
package app.di2

import container.api.ArgsBundle
import bridge.CoroutineBridge.requireResolved
import injection.resolveWithoutArgs
import interests.InterestsConfigurationHolder
import interests.InterestsRecipe
import app.metrics.MetricsTracker
import app.resolution.Resolver
import app.navigation3.RouteController
import session.SessionHolder

// kind selects which definition this resolver builds
internal class ServiceResolverFunction(
    private val function: Function<*>,
    private val kind: Int
) : (Resolver, ArgsBundle) -> Any? {
    override fun invoke(p1: Resolver, p2: ArgsBundle): Any? {
        return when (kind) {
            // Kind 0 needs a function from InterestsConfigurationHolder to InterestsRecipe, and
            // kind 1 needs one that takes a SessionHolder.
            0 -> resolveWithoutArgs(
                p1,
                InterestsConfigurationHolder::class,
                Unit,
                ArgsBundle(),
                function as (InterestsConfigurationHolder) -> InterestsRecipe
            )
            1 -> resolveWithoutArgs(
                p1,
                SessionHolder::class,
                Unit,
                ArgsBundle(),
                function as (SessionHolder) -> Any
            )
            else -> {
                // Any kind other than 0 or 1 resolves RouteController and then MetricsTracker,
                // which matches the factory's parameter order.
                val factory = function as (RouteController, MetricsTracker) -> Any
                val redirectUrlsEvaluator = requireResolved<RouteController>(
                    p1.resolveInstance(RouteController::class, Unit, ArgsBundle())
                )
                val featureTeardown = requireResolved<MetricsTracker>(
                    p1.resolveInstance(MetricsTracker::class, Unit, ArgsBundle())
                )
                factory(redirectUrlsEvaluator, featureTeardown)
            }
        }
    }
}
