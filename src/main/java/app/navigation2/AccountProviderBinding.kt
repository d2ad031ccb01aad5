/*
 * Adapts a ModuleDefinitions factory into a resolver-and-args function, casting its result to
 * AccountProvider, which throws if the factory yields any other type.
 */
package app.navigation2

import app.di.bindings.ModuleDefinitions
import app.resolution.Resolver
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider

internal class AccountProviderBinding(val factory: ModuleDefinitions) :
	(Resolver, ArgsBundle) -> AccountProvider {
	override fun invoke(resolver: Resolver, args: ArgsBundle): AccountProvider {
		return factory.invoke(resolver, args) as AccountProvider
	}
}
