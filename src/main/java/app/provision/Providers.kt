package app.provision

import app.resolution.Resolver
import app.resolution.unwrapInstance
import container.api.ArgsBundle
import kotlin.reflect.KClass

/**
 * Resolves one dependency and hands it to a one-argument factory: the body of the definition
 * tables' one-dependency branches.
 */
object Providers {
    /**
     * Resolves [klass] under [tag] with [args] (throwing ResolutionException when nothing is
     * registered) and returns [function] applied to it. A factory whose parameter is of another
     * type fails with ClassCastException when it is called.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> provide(resolver: Resolver, klass: KClass<T>, tag: Any, args: ArgsBundle, function: Function1<*, *>): Any? =
        (function as (T) -> Any?).invoke(resolver.resolveInstance(klass, tag, args).unwrapInstance())
}
