package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher

/**
 * Member details graph of the SportXR flow; it needs only the root graph's bindings.
 */
internal interface SportXRDetailsComponent {
    interface Builder {
        fun build(): SportXRDetailsComponent
    }

    fun detailsInteractor(): UserDetailsFetcher
}
