/*
 * Wraps a counter factory function in a named class that forwards the resolver and args unchanged
 * and returns its result.
 */
package app.navigation2

import app.resolution.Resolver
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.counter.Counter

internal class CounterProviderBinding(val factory: (Resolver, ArgsBundle) -> Counter<*>) :
	(Resolver, ArgsBundle) -> Counter<*> {
	override fun invoke(resolver: Resolver, args: ArgsBundle): Counter<*> {
		return factory.invoke(resolver, args)
	}
}
