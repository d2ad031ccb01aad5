@file:JvmName("Unwrap")

package app.resolution

import container.registry.RegistrationKey

/**
 * The instance of a [Resolver.resolveInstance] result; a missing registration throws
 * [ResolutionException] naming the key that was asked for.
 */
fun <T : Any> Pair<RegistrationKey, T?>.unwrapInstance(): T = second ?: throw ResolutionException(first)

/** [unwrapInstance] in the form of a plain call: `unwrapInstance(resolver.resolveInstance(...))`. */
@JvmName("unwrapInstanceOf")
fun <T : Any> unwrapInstance(result: Pair<RegistrationKey, T?>): T = result.unwrapInstance()
