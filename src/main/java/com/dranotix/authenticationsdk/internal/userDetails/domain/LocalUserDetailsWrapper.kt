package com.dranotix.authenticationsdk.internal.userDetails.domain

/**
 * The member ids kept on the device after sign-in (BID and SID).
 */
internal interface LocalUserDetailsWrapper {
    fun getBID(): String?

    fun getSID(): String?
}
