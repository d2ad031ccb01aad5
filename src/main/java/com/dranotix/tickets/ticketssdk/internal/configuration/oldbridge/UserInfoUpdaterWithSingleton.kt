package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.tickets.login.UserInfoManager

/**
 * Supplies the [UserInfoManager] singleton as the [UserInfoUpdater].
 */
class UserInfoUpdaterWithSingleton : UserInfoUpdaterProvider {

    /**
     * Every call returns the shared UserInfoManager instance, not a new updater.
     */
    override fun getUserInfoUpdater(): UserInfoUpdater = UserInfoManager.getInstance()
}
