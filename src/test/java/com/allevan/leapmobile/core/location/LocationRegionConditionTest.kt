/*
 * Evaluates LocationRegionCondition against the region ids stored under installation/regionIds in
 * a map-backed storage. A plain Application replaces the app's own one, so the test installs its
 * own app config, whose registry holds only Json. The condition then reads the stored list through
 * a UrlPlaceholderResolver.
 */
package com.allevan.leapmobile.core.location

import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The region condition reads the region ids stored for the installation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationRegionConditionTest {

    @Test
    fun membershipMustAgreeWithInside() {
        val registry = ServiceRegistry()
        registry.register(Json::class, Lifetime.SINGLETON, Unit) { Json }
        // Installs the app config before the condition is built. With the plain Application, no
        // other config is set up.
        AppUtils.setApp(AppConfig(LoggingRegistry(), registry, RuntimeEnvironment.getApplication()))
        val stored = hashMapOf(StorageKey("installation/regionIds") to "[1,2]")
        val storage = object : LocalStorage {
            override fun set(key: StorageKey, value: String) { stored[key] = value }
            override fun get(key: StorageKey): String? = stored[key]
        }
        val condition = LocationRegionCondition(UrlPlaceholderResolver("allstar", storage))
        fun params(region: Int, inside: Boolean) = Json.decodeFromString<JsonElement>("""{"region":$region,"inside":$inside}""")
        // The stored ids are 1 and 2. Region 2 with inside true and region 3 with inside false
        // both agree with the stored ids, so they give true. Region 1 with inside false and region
        // 3 with inside true disagree, so they give false.
        assertEquals(listOf(true, true, false, false), listOf(
            condition.evaluate(params(2, true)),
            condition.evaluate(params(3, false)),
            condition.evaluate(params(1, false)),
            condition.evaluate(params(3, true)),
        ))
    }
}
