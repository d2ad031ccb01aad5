/*
 * Adapts a factory function to the resolver's signature by resolving its dependencies from the
 * Resolver and calling it. Kind 0 passes a Context and a LocalizationStore, the parameter types of
 * TranslationStoreFactory. Kind 1 passes a MetricsTracker and a RouteController. Any other kind
 * passes three values: a UrlPlaceholderResolver, an AttendeeService and a PlatformService. The
 * delegate is cast to the needed arity only inside the chosen branch, so a delegate with the wrong
 * arity fails only when it is invoked.
 */
package app.serialization3

import android.content.Context
import bridge.CoroutineBridge
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.Resolver
import container.api.ArgsBundle
import app.storage3.UrlPlaceholderResolver
import attendee.AttendeeService
import localization2.LocalizationStore
import platform.PlatformService

/**
 * Calls [delegate] with instances taken from the resolver; [kind] selects which dependencies are passed.
 */
class ServiceResolver(
    private val delegate: Function<*>,
    private val kind: Int,
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * The args bundle is ignored. Every dependency is resolved with Unit and an empty bundle, in
     * the order it is passed.
     */
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? {
        return when (kind) {
            // This branch requires a two-argument delegate that takes the Context first and the
            // LocalizationStore second.
            0 -> {
                (delegate as (Any?, Any?) -> Any?)(
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            Context::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            LocalizationStore::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                )
            }
            // Kind 1 also requires a two-argument delegate, here taking the metrics tracker and
            // then the route controller.
            1 -> {
                (delegate as (Any?, Any?) -> Any?)(
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            MetricsTracker::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            RouteController::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                )
            }
            else -> {
                (delegate as (Any?, Any?, Any?) -> Any?)(
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            UrlPlaceholderResolver::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            AttendeeService::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            PlatformService::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                )
            }
        }
    }
}
