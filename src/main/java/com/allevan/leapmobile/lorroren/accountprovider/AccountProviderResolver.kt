package com.allevan.leapmobile.lorroren.accountprovider

/**
 * Resolves [AccountProvider] components.
 */
interface AccountProviderResolver {
    /**
     * Resolves an [AccountProvider] if the [key] was resolved, null otherwise.
     */
    fun resolve(key: AccountProvider.Key): AccountProvider?
}
