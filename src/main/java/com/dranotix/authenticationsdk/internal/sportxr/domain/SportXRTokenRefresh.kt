/*
 * Asks the refresh repository for a new SportXR token. When one comes back, it is saved under the
 * SPORTXR source before being returned; null means nothing was saved.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository

internal class SportXRTokenRefresh(
    private val repository: SportXRRefreshRepository,
    private val authDataSaver: AuthDataSaver
) {
    suspend fun refresh(): AuthToken? {
        val token = repository.refreshToken()
        token?.let {
            authDataSaver.save(AuthSource.SPORTXR, it)

            return it
        } ?: run {
            return null
        }
    }
}
