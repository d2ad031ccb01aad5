/*
 * Parses ApigeeResponse JSON into TMApigeeConfig and checks that the ticket settings, venue
 * suppression rules included, survive being written to a Parcel and read back through CREATOR. A
 * second test checks the values an empty object yields.
 */
package com.dranotix.authenticationsdk

import android.app.Application
import android.os.Parcel
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tickets SDK's settings in the client configuration: read from the response's text flags and
 * kept whole when the configuration is handed on in a Parcel (as the SDK's screens receive it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketSettingsConfigTest {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * The !! fails on a JSON null literal. Absent fields fall back to TMApigeeConfig's own
     * defaults.
     */
    private fun config(json: String) = TMApigeeConfig.fromApigeeResponse(
        moshi.adapter(ApigeeService.ApigeeResponse::class.java).fromJson(json)!!
    )

    @Test
    fun ticketSettingsSurviveTheParcel() {
        val sent = config(
            """{"isTransferEnabled":"true","forceArchticsWebTransfer":"TRUE","useICCPFetchTickets":"false",
               "venueUnsuppressRuleIdentifier":"keep","forceTicketsDesignVersion":"v2","allowEmptyAssertion":"false",
               "venueTicketSuppressionRules":[{"ruleIdentifier":"r1","appName":"Other","appURL":"other://x",
               "venueIds":{"discovery":["KovZ1","KovZ2"]}}],"googleStartBindingMarket":"US"}"""
        )
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it must be rewound before reading.
        parcel.setDataPosition(0)
        val got = TMApigeeConfig.CREATOR.createFromParcel(parcel)
        // Recycled only after the read; got holds its own values.
        parcel.recycle()

        assertEquals(true, got.isTransferEnabled)
        assertTrue(got.forceArchticsWebTransfer)
        assertFalse(got.forceHostWebTransfer)
        assertEquals(false, got.shouldUseICCPTicketsFetch)
        // An absent isSellButtonHidden stays null rather than false after the round trip, while an
        // absent forceHostWebTransfer reads as false.
        assertNull(got.isSellButtonHidden)
        assertEquals("keep", got.venueUnsuppressRuleIdentifier)
        assertEquals("v2", got.forceTicketsDesignVersion)
        assertFalse(got.allowEmptyAssertion)
        assertEquals("US", got.googleStartBindingMarket)
        val rule = got.venueSuppressionRule!!.single()
        assertEquals("other://x", rule.appUrl)
        // The JSON keys appURL and venueIds.discovery arrive as appUrl and venueDiscoveryIds.
        assertEquals(listOf("KovZ1", "KovZ2"), rule.venueDiscoveryIds)
    }

    @Test
    fun emptyAssertionsStayAllowedUnlessTurnedOff() {
        val config = config("""{}""")
        // An empty object leaves allowEmptyAssertion true, the suppression rules null and gameday
        // off.
        assertTrue(config.allowEmptyAssertion)
        assertNull(config.venueSuppressionRule)
        assertFalse(config.gameday.enabled)
    }
}
