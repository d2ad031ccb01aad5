/*
 * Decodes and encodes Route JSON through Route.serializer(). It checks that each mode string maps
 * to its own subtype and fields, and that push keeps the back stack unless the JSON says
 * otherwise. It also checks that a route written out carries its mode and reads back equal. The
 * shared Json ignores unknown keys, so the error cases turn on the mode alone and not on stray
 * fields.
 */
package com.allevan.leapmobile.lorroren.navigation.route

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The routes a recipe or a link names ("onTap") are told apart by their "mode". */
class RouteSerializerTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun pushRouteReadsItsFeatureAndKeepsTheBackStackByDefault() {
        val route = json.decodeFromString(
            Route.serializer(),
            """{"mode":"push","feature":{"key":{"name":"LorroRen.List","version":1},"params":{"id":"a"}}}""",
        )

        route as Route.Push
        assertEquals(FeatureKey("LorroRen.List", 1), route.feature.key)
        assertTrue(route.addToBackStack)
        // Feature params stay as raw JSON and are read here through the JSON element API.
        assertEquals("a", route.feature.params!!.jsonObject["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun presentExternalAndExecuteRoutesAreReadByMode() {
        val present = json.decodeFromString(
            Route.serializer(),
            """{"mode":"present","feature":{"key":{"name":"LorroRen.WebView","version":2}}}""",
        )
        val external = json.decodeFromString(Route.serializer(), """{"mode":"external","url":"https://example.org"}""")
        val execute = json.decodeFromString(
            Route.serializer(),
            """{"mode":"execute","command":{"key":{"name":"LorroRen.PresentLocationSettings","version":1}}}""",
        )

        assertEquals(FeatureKey("LorroRen.WebView", 2), (present as Route.Present).feature.key)
        assertEquals("https://example.org", (external as Route.External).url)
        // An execute route carries a command instead of a feature, with the same key shape.
        assertEquals("LorroRen.PresentLocationSettings", (execute as Route.Execute).command.key.name)
    }

    @Test
    fun pushWithoutBackStackIsKept() {
        val route = json.decodeFromString(
            Route.serializer(),
            """{"mode":"push","addToBackStack":false,"feature":{"key":{"name":"x","version":1}}}""",
        )
        // An explicit false overrides the default seen in the first test.
        assertFalse((route as Route.Push).addToBackStack)
    }

    @Test
    fun aRouteWrittenOutCarriesItsModeAndReadsBackEqual() {
        val route: Route = Route.External("https://example.org/page")
        val text = json.encodeToString(Route.serializer(), route)

        // The encoded form carries the mode as an ordinary field, the same one decoding reads.
        assertEquals("external", json.parseToJsonElement(text).jsonObject["mode"]!!.jsonPrimitive.content)
        assertEquals(route, json.decodeFromString(Route.serializer(), text))
    }

    @Test
    fun anUnknownOrMissingModeIsAnError() {
        assertThrows(SerializationException::class.java) {
            // ignoreUnknownKeys does not excuse an unknown mode value, and a missing mode is an
            // error too, not a fallback to some default route.
            json.decodeFromString(Route.serializer(), """{"mode":"teleport","url":"x"}""")
        }
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(Route.serializer(), """{"url":"x"}""")
        }
    }
}
