/*
 * Picks which modern-accounts dependency subcomponent to build from the configured ModernAccounts.
 * Each branch gets a builder from ModernAccountsLoginComponent, hands it the matching
 * ModernAccountsData and builds it. choose follows a requested login type, while chooseHost
 * considers only host and microflex data.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

internal class ModernAccountsChooser(
    private val dependencyCreator: ModernAccountsLoginComponent,
    private val modernAccounts: ModernAccounts
) {
    fun choose(loginType: TMAuthentication.LoginType?): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        // Branches are tried in the order archtics, host, microflex, and a null loginType takes
        // the first configured one. For example, null with only host and mfx set gives the host
        // component, while HOST with no host data returns null rather than falling back to another
        // source.
        when {
            (loginType == null || loginType == TMAuthentication.LoginType.ARCHTICS)
                && modernAccounts.archtics != null -> {
                return dependencyCreator.archticsSubcomponent()
                    .modernAccountsData(modernAccounts.archtics)
                    .build()
            }
            (loginType == null || loginType == TMAuthentication.LoginType.HOST)
                && modernAccounts.host != null -> {
                return dependencyCreator.hostSubcomponent()
                    .modernAccountsData(modernAccounts.host)
                    .build()
            }
            (loginType == null || loginType == TMAuthentication.LoginType.MICROFLEX)
                && modernAccounts.mfx != null -> {
                return dependencyCreator.mfxSubcomponent()
                    .modernAccountsData(modernAccounts.mfx)
                    .build()
            }
        }
        return null
    }

    fun chooseHost(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        when {
            // prefer the host data:
            modernAccounts.host != null -> {
                return dependencyCreator.hostSubcomponent()
                    .modernAccountsData(modernAccounts.host)
                    .build()
            }
            // Reached only when no host data exists; archtics data is never chosen here.
            modernAccounts.mfx != null -> {
                return dependencyCreator.mfxSubcomponent()
                    .modernAccountsData(modernAccounts.mfx)
                    .build()
            }
        }
        return null
    }
}
