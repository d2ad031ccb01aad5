/*
 * Calls the supplier with no arguments for every kind. Receiver and params are only cast to
 * Resolver and ArgsBundle, and other types throw before the supplier runs.
 */
package app.bind

import container.api.ArgsBundle
import app.resolution.Resolver

internal class ProviderInvoker(private val supplier: () -> Any?, private val kind: Int) :
    (Any?, Any?) -> Any? {
  override operator fun invoke(receiver: Any?, params: Any?): Any? = when (kind) {
    0 -> { val r = receiver as Resolver; val p = params as ArgsBundle; supplier() }
    1 -> { val r = receiver as Resolver; val p = params as ArgsBundle; supplier() }
    else -> { val r = receiver as Resolver; val p = params as ArgsBundle; supplier() }
  }
}
