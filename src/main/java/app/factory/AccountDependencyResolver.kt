/*
 * Turns a three-argument constructor into a lambda that runs with a Resolver as receiver, looks up
 * each argument by its class, awaits it and then calls the constructor. Both functions work the
 * same way and differ only in the types they fetch.
 */
package app.factory

import container.api.ArgsBundle
import app.metrics.MetricsTracker
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.lorroren.links.resolver.LinkResolver
import app.navigation3.RouteController
import contributions.CrowdSourcingContributionsCounter
import resolution.await
import app.resolution.Resolver
import session.SessionCounter

internal fun <T> accountDependencyResolver(
    constructor: (RouteController, MetricsTracker, AccountProvider) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        // Lookups run one after another in argument order, each with Unit and a new empty
        // ArgsBundle; the ArgsBundle passed to the lambda is never read.
        val arg1 = injectValue(RouteController::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()
        val arg2 = injectValue(MetricsTracker::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()
        val arg3 = injectValue(AccountProvider::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1, arg2, arg3)
    }
}

internal fun <T> sessionDependencyResolver(
    constructor: (SessionCounter, CrowdSourcingContributionsCounter, LinkResolver) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        val arg1 = injectValue(SessionCounter::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        val arg2 = injectValue(CrowdSourcingContributionsCounter::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        val arg3 = injectValue(LinkResolver::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1, arg2, arg3)
    }
}
