/*
 * Tests the content image collection widget and the performers widget against the shipped sample
 * event content, plus a two-location maps config written to a temporary folder before each test.
 * The items helper wraps a provider name and raw params in the widget's JSON and parses them
 * through the widget initializer. It then returns the resulting items, so each assertion shows
 * which content a provider picked for a given predicate, favourites flag or limit.
 */
package com.allevan.leapmobile.event.contentprovider

import app.content.manager.ContentManager
import app.maps.MapsRecipe
import app.resolution.resolve
import com.allevan.leapmobile.event.performers.widgets.PerformersWidget
import com.allevan.leapmobile.lorroren.widgets.initializer.ContentImageCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import core.AppUtils
import event.recipe.EventRecipe
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.WidgetInitializer

/**
 * The content image collection widget filled by the content providers the event and maps
 * assemblies register, and the performers widget, on the shipped sample event.
 */
@RunWith(RobolectricTestRunner::class)
class EventContentProvidersTest {
    /**
     * A getter, so every use calls AppUtils.getApp() again instead of keeping an instance from
     * construction.
     */
    private val app get() = AppUtils.getApp()

    @Before
    fun applyContent() {
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        runBlocking { manager.updateContent(manager.activeContent, true) }
        val folder = Files.createTempDirectory("maps").toFile()
        // Only gate carries the entry tag, so the Maps.Locations predicate TAG entry later yields
        // Press Gate alone.
        File(folder, "config.json").writeText("""{"locations": {"gate": {"title": "Press Gate", "tags": ["entry"]}, "arena": {"title": "Arena"}}}""")
        runBlocking { app.resolve<MapsRecipe>("recipe").loadConfig(folder) }
    }

    private fun items(provider: String, params: String): List<ImageCollectionWidgetParameters.Item> {
        val widget = app.resolve<WidgetInitializer>(ContentImageCollectionWidgetInitializer.CONTENT_IMAGE_COLLECTION_KEY)
        // The provider goes under key with version 1, and params is spliced in unquoted, so
        // callers must pass valid JSON text.
        val element = Json.parseToJsonElement("""{"key":{"name":"$provider","version":1},"params":$params}""")
        return (widget.parseWidgetParameters(element) as ImageCollectionWidgetParameters).items
    }

    @Test
    fun performersActivitiesAndLocationsFillTheImageCollection() {
        val performers = items("Event.Performers", """{"onTap":"app://performer","predicate":"TAG music"}""")
        assertEquals("House Band" to "app://performer?performerId=%22p1%22", performers.single().let { it.label to it.onTap.routeLink })

        // Only My Activities, when asked
        app.resolve<FavoritesManager<Long>>("MyActivities").addFavorite(FavoriteItem(2L))
        // favorites true limits the activities to My Activities, which holds only activity 2 at
        // this point.
        assertEquals(listOf("Skills Challenge"), items("Event.Activities", """{"onTap":"app://a","favorites":true}""").map { it.label })

        assertEquals(listOf("Press Gate"), items("Maps.Locations", """{"onTap":"app://l","predicate":"TAG entry","limit":5}""").map { it.label })
    }

    @Test
    fun thePerformersWidgetShowsTheNamedPerformersInTheirOrder() {
        val widget = app.resolve<WidgetInitializer>(PerformersWidget.WIDGET_KEY)
        // "gone" names no performer and is dropped; the others keep the listed order, p2 before
        // p1.
        val element = Json.parseToJsonElement("""{"title":"Acts","performers":["p2","gone","p1"],"onPerformerTap":"app://performer"}""")
        assertEquals(listOf("Dance Team", "House Band"), (widget.parseWidgetParameters(element) as ImageCollectionWidgetParameters).items.map { it.label })
    }

    @Test(expected = WidgetException.ParameterDecodeException::class)
    fun aProviderThatFindsNothingFailsTheWidget() {
        // With favorites true the provider finds nothing, and parsing the widget throws
        // ParameterDecodeException.
        items("Event.Performers", """{"onTap":"app://performer","favorites":true}""")
    }
}
