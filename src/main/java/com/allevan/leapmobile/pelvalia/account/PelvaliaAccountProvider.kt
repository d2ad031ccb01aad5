package com.allevan.leapmobile.pelvalia.account

import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import provider.Provider
import state.stateOf
import app.storage3.UrlPlaceholderResolver

/**
 * [AccountProvider] implementation backed by the Pelvalia state.
 */
class PelvaliaAccountProvider(private val provider: Provider<UrlPlaceholderResolver>) : AccountProvider {

    /**
     * Exposes the stored [PelvaliaState] as a flow.
     */
    override fun getAccount(): Flow<PelvaliaState> {
        // provider() is invoked on every getAccount call, so each flow reads whatever storage the
        // provider returns at that moment.
        val stateFlow = stateOf(provider().storage).container().flow
        return stateFlow.map { it }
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
