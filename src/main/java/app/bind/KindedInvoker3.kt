/*
 * Adapts a three-parameter function reference to the Function2(Resolver, ArgsBundle) shape,
 * filling its parameters from the resolver instead of from the caller's bundle. kind selects
 * between two fixed triples. Each instance is requested with a new empty ArgsBundle and unwrapped
 * by CoroutineBridge, and the three results go to delegate in resolution order.
 */
package app.bind

import bridge.CoroutineBridge
import app.factory.WidgetCollectionSerializer
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.onboarding.RootLayoutController
import container.api.ArgsBundle
import app.resolution.Resolver
import settings.SettingsRepository
import app.storage3.UrlPlaceholderResolver

/** Resolves three dependencies and passes them to the wrapped factory chosen by [kind]. */
class KindedInvoker3(f: kotlin.jvm.internal.FunctionReferenceImpl, val kind: Int) : Function2<Resolver, ArgsBundle, Any?> {
    val delegate: (Any?, Any?, Any?) -> Any? = f as (Any?, Any?, Any?) -> Any?
    override operator fun invoke(t: Resolver, args: ArgsBundle): Any? = when (kind) {
        0 -> {
            // Kind 0 yields delegate(SettingsRepository, UrlPlaceholderResolver,
            // RootLayoutController); reordering these lines changes which parameter each instance
            // lands in.
            val p0 = CoroutineBridge.unwrap(t.resolveInstance(SettingsRepository::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(t.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle()))
            val p2 = CoroutineBridge.unwrap(t.resolveInstance(RootLayoutController::class, Unit, ArgsBundle()))
            delegate.invoke(
                p0,
                p1,
                p2
            )
        }

        else -> {
            // Any kind other than 0 lands here.
            val p0 = CoroutineBridge.unwrap(t.resolveInstance(RouteController::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(t.resolveInstance(MetricsTracker::class, Unit, ArgsBundle()))
            val p2 = CoroutineBridge.unwrap(t.resolveInstance(WidgetCollectionSerializer::class, Unit, ArgsBundle()))
            delegate.invoke(
                p0,
                p1,
                p2
            )
        }
    }
}
