package com.allevan.leapmobile.pelvalia.account

import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import app.account3.AccountMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Provider
import projectstorage.thuziStore
import app.storage3.UrlPlaceholderResolver

/**
 * [AccountProvider] implementation backed by the Pelvalia state.
 */
class PelvaliaAccountProvider(private val provider: Provider<UrlPlaceholderResolver>) : AccountProvider {

    /**
     * Exposes the stored attendee (PelvaliaState) as a flow of the account's info.
     */
    override fun getAccount(): Flow<AccountProvider.AccountInfo> {
        // provider() is invoked on every getAccount call, so each flow reads whatever storage the
        // provider returns at that moment.
        val stateFlow = provider.get().projectStore.thuziStore().state.flow
        return flow { stateFlow.collect(AccountMapper(this)) }
    }

    /**
     * One shared key instance. Lookups must use this object, as AccountAssembly does when binding.
     */
    public companion object {
        /**
         * Key used to resolve this provider.
         */
        public val key: AccountProvider.Key = AccountProvider.Key()
    }
}
