package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

/**
 * Reads the signed-in user from the bridge on every access, so a user change is seen at once.
 */
class CurrentUserRepository(private val psdkBridge: PSDKBridge) {

    val currentUser: CurrentUser
        get() = psdkBridge.getCurrentUser()
}
