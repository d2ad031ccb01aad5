package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher

/**
 * Member details graph of the Modern Accounts flow; it needs only the root graph's bindings.
 */
internal interface ModernAccountsDetailsComponent {
    interface Builder {
        fun build(): ModernAccountsDetailsComponent
    }

    fun userDetailsFetcher(): UserDetailsFetcher
}
