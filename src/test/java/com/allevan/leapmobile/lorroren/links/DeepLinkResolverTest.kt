/*
 * Replaces the links configuration in LinksConfigurationHolder with one feature entry, "sample",
 * whose params are a template, then resolves links through DeepLinkResolver. A kiba link whose
 * host names an entry gives that entry's FeatureInfo, with the {name} placeholders filled from the
 * link's query parameters. Links with another scheme, or with a host that names no entry, resolve
 * to null.
 */
package com.allevan.leapmobile.lorroren.links

import androidx.test.core.app.ApplicationProvider
import app.lorroren.links.LinksConfigurationHolder
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import core.AppUtils
import deeplink.DeepLinkResolver
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's deep-link resolver, as LinksAssembly registers it, on a links recipe with templates. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkResolverTest {
    @Test
    fun featureLinkFillsItsTemplateFromTheLinkAndOtherSchemesAreIgnored() {
        // Getting the application context makes Robolectric create the application before its
        // container is read.
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val template = buildJsonObject { put("text", "{text}"); put("count", "{count}"); put("imageName", "logo-{text}") }
        // The configuration is set before the resolver is used; the first map is empty, and only
        // the feature map has the "sample" entry.
        container.resolve<LinksConfigurationHolder>().configuration.value =
            LinksConfiguration(emptyMap(), mapOf("sample" to FeatureInfo(FeatureKey("LorroRen.Sample", 1), template)))
        val resolver = container.resolve<DeepLinkResolver>()

        val info = resolver.resolveFeatureInfo("kiba://sample?text=Hi&count=3")!!
        val params = info.params as kotlinx.serialization.json.JsonObject
        assertEquals(JsonPrimitive("Hi"), params["text"])
        // A value that reads as JSON keeps its type when it fills a whole string.
        assertEquals(JsonPrimitive(3), params["count"])
        // A placeholder inside a longer string is filled in as text: "logo-{text}" with text=Hi
        // gives "logo-Hi".
        assertEquals(JsonPrimitive("logo-Hi"), params["imageName"])

        assertNull(resolver.resolveFeatureInfo("https://sample?text=Hi"))
        assertNull(resolver.resolveFeatureInfo("kiba://unknown"))
    }
}
