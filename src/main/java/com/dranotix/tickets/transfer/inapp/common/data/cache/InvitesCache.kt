/*
 * Contract for a store of transfer invites. It reads, saves, clears and removes invites, and
 * updates an invite's accepted status.
 */
package com.dranotix.tickets.transfer.inapp.common.data.cache

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

interface InvitesCache {
    fun getInvites(): List<InvitesDataModel>

    fun saveInvites(invites: List<InvitesDataModel>)

    fun clear()

    /**
     * Expiry is judged against the time recorded through setLastCacheTime.
     */
    fun isInvitesCacheExpired(): Boolean

    fun removeInvite(inviteId: String)

    fun updateAcceptedStatus(inviteId: String, status: InvitesDataModel.AcceptedStatus)

    fun setLastCacheTime(lastCache: Long)

    fun areInvitesCached(): Boolean

    fun areInvitesBeignAccepted(): Boolean

}
