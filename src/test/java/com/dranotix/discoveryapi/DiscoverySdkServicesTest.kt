package com.dranotix.discoveryapi

import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.di.useCaseMapperModule
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.UpcomingEventCountMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.DiscoveryQueryMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService as AttractionRepository
import com.dranotix.discoveryapi.repository.DiscoveryEventService as EventRepository

/**
 * The discovery SDK's event and attraction services (by id and by search) through its own use cases,
 * mappers, API-key interceptor and base-URL setting, answered by
 * the discovery replacement in stubs/signindiscovery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverySdkServicesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
        }

        @AfterClass @JvmStatic
        fun clearSetting() {
            System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
        }
    }

    // The mapper graph as the SDK's mapper module wires it.
    private val attractionMapper = AttractionMapper(
        DiscoveryClassificationMapper(DiscoveryClassificationItemMapper()), DiscoveryImageMetadataMapper(), LegacyIdMapper(), UpcomingEventCountMapper()
    )
    /**
     * The event mapper reuses attractionMapper but gets its own instances of the other mappers,
     * much as the SDK's mapper module builds them.
     */
    private val eventMapper = EventMapper(
        attractionMapper, VenueMapper(DiscoveryImageMetadataMapper(), LegacyIdMapper()), DiscoveryImageMetadataMapper(),
        DiscoveryClassificationMapper(DiscoveryClassificationItemMapper()), DiscoveryDateRangeMapper(), DiscoveryPriceRangeMapper(),
        DiscoveryPromoterMapper(), LegacyIdMapper()
    )

    // The market host stays in the base URL; the interceptor replaces it by the setting's address.
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://discovery.invalid/")
        .client(OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor(ApiKeyProvider("test-key"), ApiEndPointProvider())).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Dispatchers.Unconfined starts the use-case work on the runBlocking thread instead of
     * dispatching it to another pool.
     */
    private val eventService = retrofit.create(EventRepository::class.java).let { repo ->
        DiscoveryEventService(
            GetEventDetailsUseCase(repo, eventMapper, DiscoveryQueryMapper(), Dispatchers.Unconfined),
            GetEventListUseCase(repo, EventListMapper(eventMapper), Dispatchers.Unconfined)
        )
    }

    private val attractionService = retrofit.create(AttractionRepository::class.java).let { repo ->
        DiscoveryAttractionService(
            GetAttractionSearchUseCase(repo, attractionMapper, AttractionSearchQueryMapper(), Dispatchers.Unconfined),
            GetAttractionDetailsUseCase(repo, attractionMapper, AttractionDetailsQueryMapper(), Dispatchers.Unconfined)
        )
    }

    @Test
    fun eventById() = runBlocking {
        val result = eventService.getEventDetailsResult("vvG1IZ4kQx2")
        // The result's toString is the failure message, so a failed run shows the Error it got.
        assertTrue(result.toString(), result is Resource.Success)
        val event = result.data!!
        assertEquals("All-Star Skills Challenge", event.name)
        assertEquals("vvG1IZ4kQx2", event.discoveryID)
        assertEquals("2027-02-13", event.localStartDate)
        assertEquals("Harbour Arena", event.venues!!.first().name)
        assertEquals("All-Star West", event.attractions!!.first().name)
    }

    @Test
    fun unknownEventIsAnErrorWithTheApiError() = runBlocking {
        val result = eventService.getEventDetailsResult("nope")
        assertTrue(result is Resource.Error)
        // An Error can still carry data: here the error message is the HTTP status, and the data
        // holds the API's decoded error with its code.
        assertEquals("404", result.error!!.message)
        assertEquals("DIS1004", result.data!!.error!!.code)
    }

    @Test
    fun eventSearchByKeyword() = runBlocking {
        val query = TMDiscoveryQueryBuilder.Builder().keyword("all-star").build()
        val result = eventService.getEventList(query)
        assertTrue(result is Resource.Success)
        assertEquals(listOf("All-Star Game", "All-Star Skills Challenge"), result.data!!.map { it.name })
    }

    @Test
    fun attractionByIdAndBySearch() = runBlocking {
        val byId = attractionService.getAttractionDetailsResult("K8vZ917Gku7")
        assertTrue(byId.toString(), byId is Resource.Success)
        // By-id attraction results come back as a list, hence `single()`.
        assertEquals("The Halftime Band", byId.data!!.single().name)

        val search = attractionService.getAttractionSearchResults(DiscoveryAttractionSearchCriteria(keywordsFilter = "all-star", webDomain = com.dranotix.discoveryapi.enums.TMMarketDomain.US))
        assertTrue(search is Resource.Success)
        assertEquals(listOf("All-Star East", "All-Star West"), search.data!!.map { it.name })
        assertNotNull(search.data!!.first().discoveryID)
    }

    @Test
    fun mapperModuleBuildsTheEventMappers() = runBlocking {
        // koinApplication makes an isolated Koin instance rather than starting the global one, so
        // there is no global state to stop between tests.
        val koin = koinApplication { modules(useCaseMapperModule) }.koin
        val repo = retrofit.create(EventRepository::class.java)
        val service = DiscoveryEventService(
            GetEventDetailsUseCase(repo, koin.get<EventMapper>(), DiscoveryQueryMapper(), Dispatchers.Unconfined),
            GetEventListUseCase(repo, koin.get<EventListMapper>(), Dispatchers.Unconfined)
        )
        val result = service.getEventList(TMDiscoveryQueryBuilder.Builder().attractionIds(listOf("K8vZ917Gku7")).build())
        assertEquals(listOf("Halftime Band Live"), result.data!!.map { it.name })
        assertEquals("Lakeside Field", result.data!!.single().venues!!.single().name)
    }
}
