/*
 * Keeps transfer invites in memory in InvitesLocalStorage, which every instance shares, and maps
 * between data models and cached entities on each read and write. Saving does not touch
 * lastCacheTime, so callers must call setLastCacheTime for isInvitesCacheExpired to measure its
 * 30-second window.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapAcceptedStatusFromDataToCache
import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapToCache
import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import java.util.concurrent.TimeUnit

internal class InvitesCacheImpl : InvitesCache {
    /**
     * Each call builds new data models from the stored entities, so editing them leaves the cache
     * unchanged; status changes go through updateAcceptedStatus.
     */
    override fun getInvites(): List<InvitesDataModel> = InvitesLocalStorage.invitesList.mapToData()

    override fun saveInvites(invites: List<InvitesDataModel>) {
        // Appends without checking ids, so saving an invite twice stores two entries; call clear
        // first to replace the list.
        InvitesLocalStorage.invitesList.addAll(invites.mapToCache())
    }

    override fun clear() {
        InvitesLocalStorage.invitesList.clear()
    }

    override fun isInvitesCacheExpired(): Boolean {
        val elapsedTime = System.currentTimeMillis() - InvitesLocalStorage.lastCacheTime
        // The check is strictly greater: set at 1,000,000 ms and read at 1,030,000 ms gives
        // 30,000, which is not expired, while 1,030,001 is.
        return elapsedTime > TimeUnit.SECONDS.toMillis(30)
    }

    override fun removeInvite(inviteId: String) {
        // Removes only the first invite with a matching id
        val invitesList = InvitesLocalStorage.invitesList
        invitesList.remove(invitesList.find { it.inviteId == inviteId })
    }

    override fun updateAcceptedStatus(inviteId: String, status: InvitesDataModel.AcceptedStatus) {
        // Changes the stored entity in place through its mutable acceptedStatus; an unknown id
        // does nothing.
        InvitesLocalStorage.invitesList.find { it.inviteId == inviteId }?.apply {
            acceptedStatus = status.mapAcceptedStatusFromDataToCache()
        }

    }

    override fun setLastCacheTime(lastCache: Long) {
        InvitesLocalStorage.lastCacheTime = lastCache
    }

    override fun areInvitesCached() = InvitesLocalStorage.invitesList.isNotEmpty()

    // True as soon as any cached invite is not in the LOADING state
    override fun areInvitesBeignAccepted(): Boolean {
        val result = InvitesLocalStorage.invitesList.mapToData()
        // An empty cache reports false.
        if (result.isEmpty()) {
            return false
        } else {
            result.forEach {
                if (it.acceptedStatus != InvitesDataModel.AcceptedStatus.LOADING) return true
            }
        }
        return false
    }

}
