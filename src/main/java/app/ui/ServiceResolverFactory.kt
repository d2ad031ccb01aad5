/*
 * Adapts a two-argument constructor into a resolver callback: both dependencies are looked up with
 * empty arguments, each is unwrapped through requireResolved, and they are passed in declaration
 * order.
 */
package app.ui

import android.content.Context
import app.resolution.Resolver
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireResolved
import kotlinx.serialization.json.Json
import network.HttpService
import projects.ProjectRepository
import storage.Storage

/**
 * Creates an instance from two resolved dependencies; [kind] selects which pair is resolved.
 */
internal class ServiceResolverFactory(
    constructor: Function2<*, *, *>,
    private val kind: Int,
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * Unchecked cast: argument types are only checked when the constructor actually runs.
     */
    @Suppress("UNCHECKED_CAST")
    private val constructor = constructor as (Any?, Any?) -> Any?

    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (kind) {
        // Kind 0 supplies Context then configuration holder, the parameter order
        // TextStyleObjectFactory takes.
        0 -> {
            val first = requireResolved(resolver.resolveInstance(Context::class, Unit, ArgsBundle(*arrayOf())))
            val second = requireResolved(resolver.resolveInstance(TextStyleConfigurationHolder::class, Unit, ArgsBundle(*arrayOf())))
            constructor(first, second)
        }
        1 -> {
            val first = requireResolved(resolver.resolveInstance(Storage::class, Unit, ArgsBundle(*arrayOf())))
            val second = requireResolved(resolver.resolveInstance(ProjectRepository::class, Unit, ArgsBundle(*arrayOf())))
            constructor(first, second)
        }
        else -> {
            // Every kind other than 0 and 1, negative values included, resolves HttpService and
            // Json.
            val first = requireResolved(resolver.resolveInstance(HttpService::class, Unit, ArgsBundle(*arrayOf())))
            val second = requireResolved(resolver.resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf())))
            constructor(first, second)
        }
    }
}
