/*
 * Logs out of every modern-accounts backend present in the configuration, then clears stored auth
 * data. One ModernAccountsLogoutComponent is built per call. For archtics, host and mfx data, in
 * that order, it builds a subcomponent with that data and runs its LogoutInteractor with the
 * configured locale, or an empty string when none is set.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent

internal class ModernAccountsLogoutWrapper(
    private val modernAccountsLogoutComponent: ModernAccountsLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {
    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Starts true and only ever flips to false, so the result is false if any attempted logout
        // failed and true when none failed, including when no modern-accounts data is configured.
        var result = true
        val component = modernAccountsLogoutComponent.build()
        val modernAccountsData = configuration.modernAccounts
        if (modernAccountsData?.archtics != null) {
            val archticsLogoutInteractor =
                component.archticsSubcomponentLogout().data(modernAccountsData.archtics).build()
            val interactor = archticsLogoutInteractor.logoutInteractor()
            if (interactor.logout(configuration.base.localeString ?: "")) {
            } else {
                result = false
            }
        }
        if (modernAccountsData?.host != null) {
            val archticsLogoutInteractor =
                component.hostSubcomponentLogout().data(modernAccountsData.host).build()
            val interactor = archticsLogoutInteractor.logoutInteractor()
            if (interactor.logout(configuration.base.localeString ?: "")) {
            } else {
                result = false
            }
        }
        if (modernAccountsData?.mfx != null) {
            val archticsLogoutInteractor =
                component.mfxSubcomponentLogout().data(modernAccountsData.mfx).build()
            val interactor = archticsLogoutInteractor.logoutInteractor()
            if (interactor.logout(configuration.base.localeString ?: "")) {
            } else {
                result = false
            }
        }
        // Runs regardless of the individual logout results.
        authDataDeleter.deleteAll()
        return result
    }
}
