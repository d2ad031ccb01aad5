/*
 * Declares how the user-details repository types are obtained: an abstract mapping from
 * UserDetailsRepoImpl to UserDetailsRepository, and a companion function that derives the Service
 * API from Retrofit.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import retrofit2.Retrofit

internal interface UserDetailsRepositoryModule {

    fun userDetailsRepository(userDetailsRepository: UserDetailsRepository.UserDetailsRepoImpl): UserDetailsRepository

    companion object {

        /**
         * Retrofit.create generates an implementation of the Service interface from its annotated
         * methods.
         */
        @JvmName("providesUserDetailsRepository\$authentication_release")
        internal fun providesUserDetailsRepository(retrofit: Retrofit): UserDetailsRepository.Service =
            retrofit.create(UserDetailsRepository.Service::class.java)
    }
}
