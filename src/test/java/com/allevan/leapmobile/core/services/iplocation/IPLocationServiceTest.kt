/*
 * Runs under Robolectric with the real app's container and checks that an IP-location service
 * pointed at a CoreServicesStubServer endpoint stores the fetched location in the installation
 * store. The test builds its own ConcreteIPLocationService with a fresh
 * IPLocationConfigurationHolder instead of the container's, and waits until the service's flow
 * emits true. It then checks that the restricted-area condition registered under its KEY reads the
 * stored area.
 */
package com.allevan.leapmobile.core.services.iplocation

import androidx.test.core.app.ApplicationProvider
import app.iplocation.IPLocationConfigurationHolder
import app.resolution.resolve
import app.services.AspectToggler
import app.services.ConcreteServiceManager
import app.storage3.UrlPlaceholderResolver
import conditionchecker.ConditionEvaluator
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ota.CoreServicesStubServer
import stores.internal

/**
 * The IP-location service of the real app's container fetches from the stand-in server once the
 * content is there, stores the location for the installation and reports it on its flow; the
 * registered restricted-area condition then reads it.
 */
@RunWith(RobolectricTestRunner::class)
class IPLocationServiceTest {

    @Test
    fun theServersLocationReachesTheFlowAndTheCondition() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        // The services manager, which waits on this service's flow, resolves at start.
        assertTrue(container.resolve<AspectToggler>() is ConcreteServiceManager)
        CoreServicesStubServer().use { server ->
            val store = container.resolve<UrlPlaceholderResolver>()
            // Cleared first, so a non-null value after the wait can only come from this service's
            // fetch.
            store.installationStore.internal.ipLocation.value = null
            val holder = IPLocationConfigurationHolder()
            holder.state.value = IPLocationConfiguration("${server.baseUrl}iplocation")
            val service = ConcreteIPLocationService(container.resolve(), container.resolve(), store, holder, CoroutineScope(Dispatchers.IO))

            // first { it } skips false emissions and returns on the first true; if none comes
            // within 30 seconds, withTimeout fails the test.
            runBlocking { withTimeout(30_000) { service.flow.first { it } } }
            assertEquals(
                IPLocation("US", "NA", RestrictedArea.OUTSIDE_RESTRICTED_AREA),
                store.installationStore.internal.ipLocation.value,
            )
            val condition = container.resolve<ConditionEvaluator>(IPLocationRestrictedAreaCondition.KEY)
            fun params(area: String) = Json.decodeFromString<JsonElement>("""{"location":"$area"}""")
            // The stored area is OUTSIDE_RESTRICTED_AREA, so only the "outsideRestrictedArea"
            // parameter matches, giving true and then false.
            assertEquals(listOf(true, false), listOf(
                condition.evaluate(params("outsideRestrictedArea")),
                condition.evaluate(params("inRestrictedArea")),
            ))
        }
    }
}
