package app.resolution

import container.api.ArgsBundle
import kotlin.reflect.KClass

/**
 * Represents a static type in the type system together with a value for additional type information.
 */
public class TypeKey<T: Any>(
    /** The [KClass] that this type key represents. */
    public val klass: KClass<T>,

    /** The [Resolver] that should be used for resolving the underlying type. */
    public val resolver: Resolver,

    /**
     * The tag adds more type information than just the underlying [KClass] to distinguish the [TypeKey]. It is used
     * for distinguishing use of the same type in different contexts.
     */
    public val tag: Any,
)
{
    /**
     * produce goes through this key's own resolver and tag with the given args; a missing
     * registration throws ResolutionException.
     */
    public companion object {
        /**
         * Produce a value of the type described by this [TypeKey], using the given [args].
         */
        @JvmName("produceValue")
        public fun <T: Any> TypeKey<T>.produce(vararg args: Any?): T =
            resolver.resolveInstance(klass, tag, ArgsBundle(*args)).unwrapInstance()

        /** [produce] in the static form Java calls: `TypeKey.produce(key, args)`. */
        @JvmStatic
        public fun <T: Any> produce(key: TypeKey<T>, vararg args: Any?): T = key.produce(*args)
    }
}
