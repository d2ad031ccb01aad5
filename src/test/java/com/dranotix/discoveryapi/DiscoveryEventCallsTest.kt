package com.dranotix.discoveryapi

import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Discovery API calls for events, by search and by id, through the SDK's own Retrofit service and
 * response models, answered by the discovery replacement in stubs/signindiscovery.
 */
class DiscoveryEventCallsTest {

    private val service: DiscoveryEventService = Retrofit.Builder()
        .baseUrl(SignInDiscoveryStandIns.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DiscoveryEventService::class.java)

    @Test
    fun searchFindsEventsByKeywordWithVenueAndAttraction() = runBlocking {
        val response = service.getEvents(mapOf("keyword" to "all-star"))
        assertTrue(response.isSuccessful)
        val events = response.body()!!.eventsEmbedded!!.events!!
        assertEquals(listOf("All-Star Game", "All-Star Skills Challenge"), events.map { it.name })
        val game = events.first()
        assertEquals("2027-02-14", game.dates!!.start!!.localDate)
        assertEquals("Harbour Arena", game.embedded!!.venues!!.first().name)
        assertEquals("US", game.embedded!!.venues!!.first().country!!.countryCode)
        assertEquals("All-Star East", game.embedded!!.attractions!!.first().name)
        // A delta of 0.0 makes this an exact comparison of the double.
        assertEquals(45.0, game.priceRanges!!.first().min!!, 0.0)
    }

    @Test
    fun searchByAttractionIdAndPaging() = runBlocking {
        val byAttraction = service.getEvents(mapOf("attractionId" to "K8vZ917Gku7")).body()!!
        assertEquals(listOf("vvG1IZ4kQx3"), byAttraction.eventsEmbedded!!.events!!.map { it.id })
        // Paging is zero-based. There are 3 events in total and a size of 2 gives 2 pages (3/2
        // rounded up), so page index 1 is the second page and holds only the third event.
        val secondPage = service.getEvents(mapOf("size" to "2", "page" to "1")).body()!!
        assertEquals(1, secondPage.eventsEmbedded!!.events!!.size)
        assertEquals(3, secondPage.pagination!!.totalElements)
        assertEquals(2, secondPage.pagination!!.totalPages)
    }

    @Test
    fun searchWithoutMatchHasNoEmbeddedEvents() = runBlocking {
        val body = service.getEvents(mapOf("keyword" to "curling")).body()!!
        // With no match, the embedded block is absent (null), not an empty list, while pagination
        // is still present and reports 0.
        assertNull(body.eventsEmbedded)
        assertEquals(0, body.pagination!!.totalElements)
    }

    @Test
    fun eventByIdAndUnknownId() = runBlocking {
        val found = service.getEventDetailsV2("vvG1IZ4kQx2", emptyMap())
        assertEquals("All-Star Skills Challenge", found.body()!!.name)
        // An unknown id gives a 404 Response rather than an exception.
        val missing = service.getEventDetailsV2("nope", emptyMap())
        assertFalse(missing.isSuccessful)
        assertEquals(404, missing.code())
    }
}
