/*
 * Turns a stored function reference into a two-argument callable that builds an object from a
 * Resolver. The mode field picks one of three fixed recipes. Modes 0 and 1 each look up three
 * dependencies by class, pass each result through CoroutineBridge.broadcast, and call the delegate
 * with them in a fixed order. Any other mode hands the resolver, the RegistrationState class and
 * the delegate to StringConcatenator.create instead.
 */
package app.factory

import am.StringConcatenator
import android.content.Context
import bridge.CoroutineBridge
import app.metrics.MetricsTracker
import registration2.RegistrationState
import container.api.ArgsBundle
import app.resolution.Resolver
import onetrust.ConsentManager
import app.navigation3.RouteController
import yz.ConsentConfig

// Resolves each constructor argument from the resolver and passes them to the wrapped constructor reference.
class ComponentBinder(
    val delegate: Function<*>,
    val mode: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, args: Any?): Any? {
        // The delegate must suit the mode: modes 0 and 1 need a three-parameter function, and
        // every other mode needs a one-parameter function. A mismatched delegate fails with a
        // ClassCastException at run time.
        return when (mode) {
            0 -> {
                // The receiver must be a Resolver and args an ArgsBundle, or these casts throw.
                // Each lookup below passes Unit and a freshly built empty ArgsBundle.
                val resolver = receiver as Resolver
                val argsBundle = args as ArgsBundle
                val block = delegate as (Any?, Any?, Any?) -> Any?
                val routeController = CoroutineBridge.broadcast(
                    resolver.resolveInstance(
                        RouteController::class,
                        Unit,
                        ArgsBundle(*emptyArray<Any?>())
                    )
                )
                // Lookups run in source order, so an exception in an earlier lookup stops the
                // later ones from running.
                val metricsService = CoroutineBridge.broadcast(
                    resolver.resolveInstance(
                        MetricsTracker::class,
                        Unit,
                        ArgsBundle(*emptyArray<Any?>())
                    )
                )
                val holder = CoroutineBridge.broadcast(
                    resolver.resolveInstance(
                        WidgetCollectionConfigurationHolder::class,
                        Unit,
                        ArgsBundle(*emptyArray<Any?>())
                    )
                )
                // Example: in mode 0 the delegate receives (RouteController, MetricsTracker,
                // WidgetCollectionConfigurationHolder). That matches the parameter order of
                // WidgetConfigInitializerFactory and WidgetRouteInitializerFactory in this
                // package.
                block(routeController, metricsService, holder)
            }
            1 -> {
                val resolver = receiver as Resolver
                val argsBundle = args as ArgsBundle
                val block = delegate as (Any?, Any?, Any?) -> Any?
                val consentConfig = CoroutineBridge.broadcast(
                    resolver.resolveInstance(
                        ConsentConfig::class,
                        Unit,
                        ArgsBundle(*emptyArray<Any?>())
                    )
                )
                val context = CoroutineBridge.broadcast(
                    resolver.resolveInstance(
                        Context::class,
                        Unit,
                        ArgsBundle(*emptyArray<Any?>())
                    )
                )
                val consentManager = CoroutineBridge.broadcast(
                    resolver.resolveInstance(
                        ConsentManager::class,
                        Unit,
                        ArgsBundle(*emptyArray<Any?>())
                    )
                )
                // Mode 1 passes (ConsentConfig, Context, ConsentManager) in that order, so the
                // delegate's parameters must follow the same sequence.
                block(consentConfig, context, consentManager)
            }
            else -> {
                // Any mode other than 0 or 1, such as 2 or -1, lands here. The one-parameter
                // delegate goes to StringConcatenator.create along with the resolver and the
                // RegistrationState class, and that call's result is returned.
                val resolver = receiver as Resolver
                val argsBundle = args as ArgsBundle
                val block = delegate as (Any?) -> Any?
                StringConcatenator.create(
                    resolver,
                    RegistrationState::class,
                    Unit,
                    ArgsBundle(*emptyArray<Any?>()),
                    block
                )
            }
        }
    }
}
