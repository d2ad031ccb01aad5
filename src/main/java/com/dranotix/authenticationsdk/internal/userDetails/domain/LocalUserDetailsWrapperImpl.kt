/*
 * Reads two stored identifiers, BID and SID, from the local repository under fixed keys; each
 * getter passes through a null from the repository unchanged.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

internal class LocalUserDetailsWrapperImpl(
    private val repository: UserDetailsLocalRepository.Impl
) : LocalUserDetailsWrapper {

    override fun getBID(): String? {
        return repository.getString("USER_DETAILS_BID")
    }

    override fun getSID(): String? {
        return repository.getString("USER_DETAILS_SID")
    }
}
