/*
 * Refreshes the tokens of each modern-accounts source present in the configuration and returns
 * them keyed by source. For the archtics, host and mfx entries, in that order and one after
 * another, it builds a fresh refresh component from the shared builder with that entry's data. It
 * then calls its token refresh with the matching AuthSource and the locale, falling back to an
 * empty string, and records the result.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent

internal class ModernAccountsTokenRefreshWrapper(
    private val tokenRefreshComponent: ModernAccountsTokenRefreshComponent.Builder
) : RefreshTokenWrapper {


    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?> {
        val refreshMap = mutableMapOf<AuthSource, AuthToken?>()
        // A null modernAccounts block skips every refresh, so the caller gets an empty map.
        configuration.modernAccounts?.let {
            // Only configured sources get a key, and a configured source whose refresh returns
            // null is stored with a null value, so containsKey tells an unconfigured source from a
            // failed one.
            it.archtics?.let { archticData ->
                tokenRefreshComponent
                    .data(archticData)
                    .build()
                    .tokenRefresh()
                    .refreshToken(AuthSource.ARCHTICS, configuration.base.localeString ?: "")
                    .also { result ->
                        refreshMap[AuthSource.ARCHTICS] = result
                    }
            }
            it.host?.let { hostData ->
                tokenRefreshComponent
                    .data(hostData)
                    .build()
                    .tokenRefresh()
                    .refreshToken(AuthSource.HOST, configuration.base.localeString ?: "")
                    .also { result ->
                        refreshMap[AuthSource.HOST] = result
                    }
            }
            it.mfx?.let { mfxData ->
                tokenRefreshComponent
                    .data(mfxData)
                    .build()
                    .tokenRefresh()
                    .refreshToken(AuthSource.MFX, configuration.base.localeString ?: "")
                    .also { result ->
                        refreshMap[AuthSource.MFX] = result
                    }
            }
        }
        return refreshMap
    }
}
