package container.api

import app.resolution.Resolver
import container.registry.Lifetime
import container.registry.RegistrationKey
import kotlin.reflect.KClass

/**
 * A [Resolver] that services can also be registered into. A registration is keyed by the created
 * type and a tag; [lifetime] decides whether the factory runs once or on every resolve.
 */
interface Registry : Resolver {
    fun <T : Any> register(
        createdType: KClass<out T>,
        lifetime: Lifetime,
        tag: Any,
        factory: (Resolver, ArgsBundle) -> T
    ): RegistrationKey

    /** [register] for a factory that reads no arguments, only the [Resolver]. */
    fun <T : Any> register(
        createdType: KClass<out T>,
        lifetime: Lifetime,
        tag: Any,
        factory: (Resolver) -> T
    ): RegistrationKey = register(createdType, lifetime, tag) { resolver, _: ArgsBundle -> factory(resolver) }
}
