/*
 * Tests the promo module flow without a network. A Gson instance with the custom entity
 * deserializer parses an inline feed. A repository is built over a remote that returns those
 * parsed entities. getPromoModules then filters the entities for an event and picks localized
 * fields for the language given through PSDKInfo. PSDKInfo also feeds the URL builder. Suspend
 * calls run inside runBlocking.
 */
package com.dranotix.tickets.newarchitecture.promomodules

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.PromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.network.deserializer.PromoModuleEntityDeserializer
import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The promo modules job: feed parsing, matching to an event, language choice, feed URL. */
class PromoModulesTest {

    /**
     * Four modules: "Parking" matches event E1 and has suffixed image and button keys; "Venue
     * food" matches venue V9 and has only an unsuffixed title; "Band merch" matches attraction A7;
     * "Other" (E2) matches none of the test events.
     */
    private val feed = """
        {"promoModules": [
          {"promoName": "Parking", "eventID": "E1",
           "imageURL": "https://img/any.png", "imageURL-fr": "https://img/fr.png",
           "buttonTitle-en": "Park here", "buttonTitle-fr": "Garez-vous",
           "promoURL": "https://promo/park", "openInExternalBrowser": true},
          {"promoName": "Venue food", "venueID": "V9", "buttonTitle": "Eat"},
          {"promoName": "Band merch", "attractionID": "A7"},
          {"promoName": "Other", "eventID": "E2"}
        ]}
    """.trimIndent()

    /**
     * The registered deserializer splits suffixed keys such as "imageURL-fr" into lists tagged by
     * language, which the first test checks.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(PromoModuleEntity::class.java, PromoModuleEntityDeserializer())
        .create()

    /**
     * Only the language and environment vary; the key, the app name "TM" and the locale "en-US"
     * are fixed.
     */
    private fun info(lang: String, env: PSDKInfo.Environment = PSDKInfo.Environment.PROD) = object : PSDKInfo {
        override val apiKey = "key"
        override val appName = "TM"
        override val language = lang
        override val environment = env
        override val locale = "en-US"
    }

    /**
     * The feed is parsed again for each repository, and its remote returns that same list on every
     * fetch.
     */
    private fun repository(lang: String): PromoModuleRepositoryImpl {
        val entities = gson.fromJson(feed, PromoResponse::class.java).promoModules
        return PromoModuleRepositoryImpl(info(lang), object : PromoModulesRemote {
            override suspend fun fetchPromoData() = entities
        })
    }

    @Test
    fun deserializerReadsLocalizedKeysAndFlags() {
        val first = gson.fromJson(feed, PromoResponse::class.java).promoModules.first()
        assertEquals("E1", first.eventID)
        // An unsuffixed imageURL gets a null language and "imageURL-fr" gets "fr", kept in JSON
        // order.
        assertEquals(listOf(null, "fr"), first.imageURLs!!.map { it.language })
        assertEquals(listOf("en", "fr"), first.buttonTitles!!.map { it.language })
        assertTrue(first.openInExternalBrowser)
    }

    @Test
    fun promosMatchEventVenueOrAttractionInFeedOrder() = runBlocking {
        // The id value "X" matches nothing, but the host identifier E1 matches "Parking". V9 and
        // A7 add the venue and attraction promos, and "Other" is left out, which gives three
        // results in feed order.
        val event = Event(
            Event.Id("X", hostIdentifier = "E1"),
            venue = Event.Venue("V9"),
            attraction = Event.Attraction("A7")
        )
        val promos = repository("en").getPromoModules(event)
        assertEquals(listOf("Parking", "Venue food", "Band merch"), promos.map { it.promoName })
    }

    @Test
    fun languageFallsBackToEnglishThenToUnsuffixedEntry() = runBlocking {
        val event = Event(Event.Id("E1"))
        // single() also asserts that only "Parking" matches E1; in French both the image and the
        // title come from the "-fr" keys.
        val fr = repository("fr").getPromoModules(event).single()
        assertEquals("https://img/fr.png", fr.image)
        assertEquals("Garez-vous", fr.buttonTitle)
        // No "-de" keys exist, so the title falls back to the "-en" entry. The image has no "-en"
        // entry and falls back to the unsuffixed one. promoUrl has no localized form.
        val de = repository("de").getPromoModules(event).single()
        assertEquals("Park here", de.buttonTitle)
        assertEquals("https://img/any.png", de.image)
        assertEquals("https://promo/park", de.promoUrl)
    }

    @Test
    fun noMatchAndNullIdsGiveNothing() = runBlocking {
        // A null event id with no venue or attraction matches no entry, not even those that lack
        // an eventID.
        val promos = repository("en").getPromoModules(Event(Event.Id(null)))
        assertTrue(promos.isEmpty())
        // Event "Z" matches no event entry, so only venue V9 gives a result. Its unsuffixed title
        // serves "en", its missing image stays null and its missing flag reads false.
        val venueOnly = repository("en").getPromoModules(Event(Event.Id("Z"), venue = Event.Venue("V9"))).single()
        assertEquals("Eat", venueOnly.buttonTitle)
        assertNull(venueOnly.image)
        assertFalse(venueOnly.openInExternalBrowser)
    }

    @Test
    fun feedUrlFollowsAppAndLocale() {
        // Built from app name "TM" and locale "en-US", both lowercased:
        // "promo_tm_android_en-us.json".
        assertEquals("modules/promo/promo_tm_android_en-us.json", PromosUrlBuilder(info("en")).buildPromoUrl())
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownEnvironmentHasNoBaseUrl() {
        // The OTHER environment makes buildBaseUrl throw IllegalArgumentException, and the
        // expected attribute counts that as a pass.
        PromosUrlBuilder(info("en", PSDKInfo.Environment.OTHER)).buildBaseUrl()
    }
}
