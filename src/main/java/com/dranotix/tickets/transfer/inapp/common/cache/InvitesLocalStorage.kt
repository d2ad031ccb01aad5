package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity

/**
 * The in-memory store of the transfer invites of this process (InvitesCacheImpl reads and writes
 * it): the invites and when they were last fetched, in epoch milliseconds (0 = never).
 */
internal object InvitesLocalStorage {
    @Volatile
    var invitesList: MutableList<InviteEntity> = mutableListOf()

    @Volatile
    var lastCacheTime: Long = 0L
}
