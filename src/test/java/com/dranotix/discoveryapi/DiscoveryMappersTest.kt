package com.dranotix.discoveryapi

import android.app.Application
import android.os.Parcel
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.UpcomingEventCountMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's mappers from discovery answers to the models the app gets: an event found on the
 * discovery replacement is mapped to its venue, attraction and prices; legacy ids follow the
 * market.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryMappersTest {

    private val imageMapper = DiscoveryImageMetadataMapper()
    private val legacyIdMapper = LegacyIdMapper()

    @Test
    fun legacyIdFollowsTheMarket() {
        // The three references are distinct, so each assertion shows which slot a market reads. CA
        // takes the first, IE the second and DE the third. A null market or null references both
        // give null.
        val refs = DiscoveryReferencesResponse("us-1", "uk-1", "tat-1")
        assertEquals("us-1", legacyIdMapper.fromReferences(TMMarketDomain.CA, refs))
        assertEquals("uk-1", legacyIdMapper.fromReferences(TMMarketDomain.IE, refs))
        assertEquals("tat-1", legacyIdMapper.fromReferences(TMMarketDomain.DE, refs))
        assertNull(legacyIdMapper.fromReferences(null, refs))
        assertNull(legacyIdMapper.fromReferences(TMMarketDomain.US, null))
    }

    @Test
    fun eventFromDiscoveryMapsToVenueAttractionAndPrices() = runBlocking {
        val service = Retrofit.Builder()
            .baseUrl(SignInDiscoveryStandIns.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DiscoveryEventService::class.java)
        val event = service.getEventDetailsV2("vvG1IZ4kQx1", emptyMap()).body()!!

        // The market passed in is copied onto the mapped venue. The list result is nullable, hence
        // `!!`, and `single()` fails unless the event has exactly one venue.
        val venue = VenueMapper(imageMapper, legacyIdMapper)
            .mapFromDiscoveryVenueDetailsDataList(TMMarketDomain.US, event.embedded!!.venues)!!.single()
        assertEquals("Harbour Arena", venue.name)
        assertEquals("Springfield", venue.cityName)
        assertEquals("KovZpZAEdFtJ", venue.discoveryID)
        assertEquals(TMMarketDomain.US, venue.tmMarketDomain)

        // A venue survives a parcel round trip (it travels in intents).
        val parcel = Parcel.obtain()
        venue.writeToParcel(parcel, 0)
        // Rewinding to position 0 is needed, because after writing the parcel is positioned at its
        // end and reading from there would not return the venue.
        parcel.setDataPosition(0)
        // The comparison uses the venue's equals, so every field it compares must survive
        // writeToParcel and CREATOR.
        assertEquals(venue, DiscoveryVenue.CREATOR.createFromParcel(parcel))
        // The parcel goes back to the pool once the read is done.
        parcel.recycle()

        val attraction = AttractionMapper(
            DiscoveryClassificationMapper(DiscoveryClassificationItemMapper()),
            imageMapper,
            legacyIdMapper,
            UpcomingEventCountMapper()
        ).mapFromDiscoveryAttractionDetailsDataList(TMMarketDomain.US, event.embedded!!.attractions!!, null).single()
        assertEquals("All-Star East", attraction.name)
        assertEquals("Sports", attraction.classificationList!!.first().segment!!.name)
        assertEquals(1, attraction.countryEventCount.total)
        // With market US, hostID is taken from the raw attraction's US reference, just as the
        // legacy-id test shows for US-side markets.
        assertEquals(event.embedded!!.attractions!!.first().references!!.ticketmasterUSID, attraction.hostID)

        // The mapper returns a nullable list, hence `!!`.
        val prices = DiscoveryPriceRangeMapper().mapFromPriceRangeDataList(event.priceRanges)!!
        assertEquals(45.0, prices.first().min!!, 0.0)
        assertEquals("USD", prices.first().currency)
    }
}
