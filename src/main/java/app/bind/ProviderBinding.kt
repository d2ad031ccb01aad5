/*
 * Adapts a stored provider function to a call that takes a receiver and params, with kind choosing
 * how the provider is called and what it receives.
 */
package app.bind

import bridge.CoroutineBridge.requireInstance
import container.api.ArgsBundle
import app.resolution.Resolver
import app.storage3.LocalStorage
import remotestate.RemoteStateDispatcher

internal class ProviderBinding(private val provider: Function<*>, private val kind: Int) :
    (Any?, Any?) -> Any? {
  override operator fun invoke(receiver: Any?, params: Any?): Any? = when (kind) {
    // Resolves LocalStorage and then RemoteStateDispatcher, each with an empty ArgsBundle, and
    // passes both to the provider in that order.
    0 -> {
      val r = receiver as Resolver
      val p = params as ArgsBundle
      (provider as (Any?, Any?) -> Any?)(
        requireInstance(r.resolveInstance(LocalStorage::class, Unit, ArgsBundle())),
        requireInstance(r.resolveInstance(RemoteStateDispatcher::class, Unit, ArgsBundle()))
      )
    }
    1 -> {
      val r = receiver as Resolver
      val p = params as ArgsBundle
      (provider as (Resolver, ArgsBundle) -> Any?)(r, p)
    }
    else -> { val r = receiver as Resolver; val p = params as ArgsBundle; (provider as () -> Any?)() }
  }
}
