/*
 * Decodes WebViewData from small recipe JSON strings with a lenient parser and checks how
 * newWindowMode is read. The mode is matched by its recipe name, is null when absent, and raises a
 * SerializationException when the value names no mode.
 */
package com.allevan.leapmobile.lorroren.webview.data

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The web page feature's parameters as a recipe gives them. */
class WebViewDataTest {
    /**
     * ignoreUnknownKeys only lets the recipe carry undeclared fields. An enum value that matches
     * no mode still fails, and the misspelt case relies on that.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun newWindowModeIsReadByItsRecipeName() {
        val data = json.decodeFromString(
            WebViewData.serializer(),
            """{"url":"https://example.org","newWindowMode":"present","analytics":{"screenName":"Web"}}""",
        )

        assertEquals(WebViewNewWindowMode.Present, data.newWindowMode)
        assertEquals("Web", data.analytics.screenName)
        // The data writes itself back through its own serializer.
        assertEquals(data, json.decodeFromString(WebViewData.serializer(), data.serialize()))
    }

    @Test
    fun newWindowModeMayBeOmittedButNotMisspelt() {
        val data = json.decodeFromString(
            WebViewData.serializer(),
            """{"url":"https://example.org","analytics":{"screenName":"Web"}}""",
        )
        // With the key absent, the field takes its null default instead of failing.
        assertNull(data.newWindowMode)

        // "popup" matches no mode's recipe name, so decoding throws even though unknown keys are
        // ignored.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(
                WebViewData.serializer(),
                """{"url":"u","newWindowMode":"popup","analytics":{"screenName":"Web"}}""",
            )
        }
    }
}
