/*
 * Forwards logout to the SportXR logout repository and returns its Boolean outcome unchanged, with
 * no local cleanup of its own.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository

internal interface SportXRLogoutInteractor {
    suspend fun logout(): Boolean

    val repository: SportXRLogoutRepository

    class Impl(
        override val repository: SportXRLogoutRepository
    ) : SportXRLogoutInteractor {
        override suspend fun logout(): Boolean {
            return repository.logout()
        }
    }

}
