package com.dranotix.discoveryapi

import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Discovery API calls for attractions, by search and by id, through the SDK's own Retrofit
 * service and response models, answered by the discovery replacement in stubs/signindiscovery.
 */
class DiscoveryAttractionCallsTest {

    private val service: DiscoveryAttractionService = Retrofit.Builder()
        .baseUrl(SignInDiscoveryStandIns.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DiscoveryAttractionService::class.java)

    @Test
    fun searchFindsAttractionsByKeyword() = runBlocking {
        val response = service.getAttractionSearchDetails(mapOf("keyword" to "all-star", "size" to "20"))
        assertTrue(response.isSuccessful)
        val body = response.body()!!
        val names = body.attractionsEmbedded!!.attractions.map { it.name }
        assertEquals(listOf("All-Star East", "All-Star West"), names)
        // Two matches with a page size of 20 fit on one page, so the total equals the number of
        // names above.
        assertEquals(2, body.pagination.totalElements)
        val first = body.attractionsEmbedded!!.attractions.first()
        assertEquals("Sports", first.classifications!!.first().segment!!.name)
        assertTrue(first.isDiscoverable!!)
        assertNotNull(first.references!!.ticketmasterUSID)
        assertEquals(1, first.upcomingEvents!!.total)
    }

    @Test
    fun attractionById() = runBlocking {
        val response = service.getDiscoveryAttractionDetails("K8vZ917Gku7", emptyMap())
        assertTrue(response.isSuccessful)
        assertEquals("The Halftime Band", response.body()!!.name)
        assertEquals(640, response.body()!!.images!!.first().width)
    }

    @Test
    fun unknownAttractionIsNotFound() = runBlocking {
        val response = service.getDiscoveryAttractionDetails("nope", emptyMap())
        assertFalse(response.isSuccessful)
        // The call returns a Response, so a 404 does not throw: isSuccessful is false and code()
        // carries the status.
        assertEquals(404, response.code())
    }

    @Test
    fun legacyIdSearchFindsTheSameAttraction() = runBlocking {
        val byId = service.getDiscoveryAttractionDetails("K8vZ9171oZ7", emptyMap()).body()!!
        val legacyId = byId.references!!.ticketmasterUSID!!
        val response = service.getLegacyAttractionDetails(mapOf("legacyId" to legacyId), "US")
        assertEquals(listOf("K8vZ9171oZ7"), response.body()!!.attractionsEmbedded!!.attractions.map { it.id })
    }
}
