/*
 * Decodes TicketmasterConfiguration from JSON with the default Json instance. It checks that
 * prebuiltModules map by their JSON names, that region and environment convert to the sign-in
 * SDK's deployment enums, and that serialize output decodes back to an equal value. It also checks
 * that a missing module list becomes an empty list and that missing required keys throw
 * SerializationException.
 */
package com.allevan.ticketmaster.recipe

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Ticketmaster recipe as the SDK set-up reads it: module names, defaults and the sign-in deployment. */
class TicketmasterConfigurationTest {
    /**
     * Has no braces, so each test wraps it in an object and may append prebuiltModules after a
     * comma.
     */
    private val base = """"appName":"App","androidConsumerKey":"key","region":"UK","environment":"Staging",
        "quickLogin":true,"autoLogin":false,"closeIcon":"close","logoutIcon":"logout""""

    @Test
    fun decodesModulesByTheirJsonNamesAndMapsTheDeployment() {
        val config = TicketmasterConfiguration.serializer().let {
            Json.decodeFromString(it, "{$base,\"prebuiltModules\":[\"venueDirections\",\"invoice\"]}")
        }
        assertEquals(listOf(TicketmasterPrebuiltModule.VenueDirections, TicketmasterPrebuiltModule.Invoice), config.prebuiltModules)
        assertEquals(TMXDeploymentRegion.UK, config.region.toTMXDeploymentRegion())
        assertEquals(TMXDeploymentEnvironment.Staging, config.environment.toTMXDeploymentEnvironment())
        // Round trip: serialize's string, decoded again, must compare equal to the first decoded
        // configuration.
        assertEquals(config, Json.decodeFromString(config.serializer(), config.serialize()))
    }

    @Test
    fun modulesDefaultToNoneAndRequiredKeysMustBeThere() {
        assertEquals(emptyList<TicketmasterPrebuiltModule>(),
            Json.decodeFromString(TicketmasterConfiguration.serializer(), "{$base}").prebuiltModules)
        // Decoding must throw; reaching the AssertionError means it did not, and only
        // SerializationException is caught.
        try {
            Json.decodeFromString(TicketmasterConfiguration.serializer(), "{\"appName\":\"App\"}")
            throw AssertionError("a configuration without its keys decoded")
        } catch (expected: SerializationException) {
        }
    }
}
