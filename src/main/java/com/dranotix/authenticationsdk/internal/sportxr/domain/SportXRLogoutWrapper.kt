/*
 * Runs SportXR logout for a configuration by building a logout component from its SportXR
 * settings, calling the logout, and then deleting locally stored SportXR auth data.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent

internal class SportXRLogoutWrapper(
    private val sportXRLogoutBuilder: SportXRLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {

    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Without SportXR settings nothing is called or deleted.
        val sportXR = configuration.sportXR ?: return false
        val interactor = sportXRLogoutBuilder.data(sportXR).build().logoutInteractor()
        val result = interactor.logout()
        // Deletion happens whatever the logout result, so local data is cleared even when logout
        // returns false.
        authDataDeleter.delete(AuthSource.SPORTXR)

        return result
    }
}
