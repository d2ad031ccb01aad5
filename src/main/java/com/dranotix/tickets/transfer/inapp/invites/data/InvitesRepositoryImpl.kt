/*
 * Serves invites from the local cache, refilling it from the remote source when a refresh is
 * forced or the cache has expired, then maps the cached data models to domain invites. Removing an
 * invite and the accepting flag only touch the cache.
 */
package com.dranotix.tickets.transfer.inapp.invites.data

import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.invites.data.mapper.mapToDomain
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

internal class InvitesRepositoryImpl(
    private val remote: InvitesRemote,
    private val cache: InvitesCache
) : InvitesRepository {

    override suspend fun areInvitesBeingAccepted(): Boolean = cache.areInvitesBeignAccepted()

    override suspend fun getInvites(forceRefresh: Boolean): List<Invite> {
        cache.areInvitesCached()
        val invitesCacheExpired = cache.isInvitesCacheExpired()

        // Refresh from the remote only when forced or when the cache has expired
        if (forceRefresh || invitesCacheExpired) {
            // If the fetch throws, the cache is not cleared and the exception reaches the caller.
            val invites = remote.fetchInvites()
            // Clearing before saving leaves the cache holding only the fetched invites.
            cache.clear()
            cache.saveInvites(invites)
            // The time is stored after saving, so the next expiry check counts from this refresh.
            cache.setLastCacheTime(System.currentTimeMillis())
        }
        return cache.getInvites().mapToDomain()
    }

    override suspend fun removeInvite(inviteId: String) {
        cache.removeInvite(inviteId)
    }
}
