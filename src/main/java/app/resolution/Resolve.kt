@file:JvmName("Resolve")

package app.resolution

import container.api.ArgsBundle

/**
 * Resolves the registration of [T] made under the tag [named] (Unit when untagged), with no
 * arguments; T is taken from the call site. A missing registration throws [ResolutionException].
 */
inline fun <reified T : Any> Resolver.resolve(named: Any = Unit): T =
    resolveInstance(T::class, named, ArgsBundle()).unwrapInstance()

/** `it()` in an assembly's factory: resolves the untagged registration of the type expected there. */
inline operator fun <reified T : Any> Resolver.invoke(): T = resolve()
