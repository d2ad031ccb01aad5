/*
 * Wraps the AccountProvider constructor as a one-argument function object that passes the given
 * resolver straight through.
 */
package app.factory

import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import tv.AccountProvider

object AccountProviderFactory : (AccountProviderResolver) -> AccountProvider {
    override fun invoke(accountProviderResolver: AccountProviderResolver): AccountProvider {
        return AccountProvider(accountProviderResolver)
    }
}
