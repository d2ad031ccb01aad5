/*
 * Supplies the local user-details repository by wrapping the given application context in
 * UserDetailsLocalRepository.Impl; each call of the companion function constructs a new instance.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import android.content.Context
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

internal interface LocalUserDetailsModule {

    companion object {

        @JvmName("providesUserDetailsLocalRepository\$authentication_release")
        internal fun providesUserDetailsLocalRepository(applicationContext: Context): UserDetailsLocalRepository =
            UserDetailsLocalRepository.Impl(applicationContext)
    }
}
