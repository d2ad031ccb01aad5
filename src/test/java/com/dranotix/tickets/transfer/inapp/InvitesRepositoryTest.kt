package com.dranotix.tickets.transfer.inapp

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The invites repository's cache rules: fetch when forced or expired, always answer from the cache. */
class InvitesRepositoryTest {

    private fun invite(id: String) = InvitesDataModel(
        senderName = "Ann", senderLastName = "Lee", senderEmail = "ann@example.com", note = null,
        eventId = "E1", inviteId = id, orderId = null, source = EventSource.HOST,
        showTransferInviteDetails = true, eventName = "All-Star Game", eventImage = null,
        venuePlace = "Arena One", eventDate = null, eventCity = "Springfield", ticketCount = 2
    )

    @Test
    fun fetchesOnlyWhenForcedOrExpiredAndKeepsTheCacheWhenAFetchFails() = runBlocking {
        val cache = InvitesCacheImpl().apply { clear(); setLastCacheTime(0L) }
        var answer: () -> List<InvitesDataModel> = { listOf(invite("I1")) }
        var fetches = 0
        val repository = InvitesRepositoryImpl(object : InvitesRemote {
            override suspend fun fetchInvites(): List<InvitesDataModel> { fetches++; return answer() }
        }, cache)

        // Never fetched: the cache counts as expired.
        assertEquals(listOf("I1"), repository.getInvites(false).map { it.inviteId })
        assertEquals(1, fetches)
        // Fresh cache: no request, same answer.
        answer = { listOf(invite("I2")) }
        assertEquals(listOf("I1"), repository.getInvites(false).map { it.inviteId })
        assertEquals(1, fetches)
        // Forced: the cache is replaced, not appended to.
        assertEquals(listOf("I2"), repository.getInvites(true).map { it.inviteId })
        assertEquals(2, fetches)
        // A failed fetch leaves the cached invites in place.
        answer = { error("offline") }
        assertTrue(runCatching { repository.getInvites(true) }.isFailure)
        assertEquals(listOf("I2"), cache.getInvites().map { it.inviteId })
    }
}
