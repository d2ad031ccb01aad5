@file:JvmName("Unwrap")

package app.resolution

import container.registry.RegistrationKey

/**
 * The instance of a [Resolver.resolveInstance] result; a missing registration throws
 * [ResolutionException] naming the key that was asked for.
 */
fun <T : Any> Pair<RegistrationKey, T?>.unwrapInstance(): T = second ?: throw ResolutionException(first)
