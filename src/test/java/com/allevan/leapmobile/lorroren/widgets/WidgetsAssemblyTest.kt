/*
 * Writes a config.json with one collection of four widgets into a temp folder and has the app's
 * WidgetCollectionRecipe load it. It then checks what reads that collection: the
 * WidgetCollectionLookup, the widget collection feature's dialog fragment, and the
 * WidgetProvider's per-kind decoding and layouts. The four widgets are a valid title-subtitle, a
 * title-subtitle whose title is an array, a key no kind is registered for, and an
 * unregistered-account widget. Each gives createModel a different outcome. runBlocking finishes
 * loading before the lookup or feature is asked, as both are expected to see the loaded
 * collection.
 */
package com.allevan.leapmobile.lorroren.widgets

import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import app.resolution.unwrapInstance
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetNotResolvedException
import app.widget3.WidgetProvider
import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.titlesubtitlewidget.TitleSubtitleWidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.WidgetCollectionFragment
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import widget.collection.WidgetCollectionRecipe
import java.io.File
import java.nio.file.Files

/**
 * In the started app, the widget collection recipe loads the collections of a content folder, the
 * lookup finds one by name, the registered kinds (title and subtitle, unregistered account) read
 * their widgets' parameters and make their layouts, a widget whose kind nobody registered is not built,
 * and the widget collection feature shows a collection by its name.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsAssemblyTest {

    @Test
    fun recipeCollectionIsFoundAndEachWidgetIsBuiltByItsKind() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val folder = Files.createTempDirectory("widgets").toFile()
        File(folder, "config.json").writeText(
            """{"instances":{"home":{"widgets":[
                {"key":{"name":"LorroRen.Widget.TitleSubtitle","version":1},"params":{"title":"Hi","subtitle":"There"}},
                {"key":{"name":"LorroRen.Widget.TitleSubtitle","version":1},"params":{"title":["not","text"]}},
                {"key":{"name":"LorroRen.Widget.Unknown","version":1},"params":{"title":"Hi"}},
                {"key":{"name":"LorroRen.Widget.UnregisteredAccount","version":1},"params":{"description":"Join",
                  "button":{"title":"Sign up","onTap":{"routeLink":"app://signup","analytics":{"itemName":"signup"}}}}}]}}}"""
        )
        // The recipe is resolved under the name recipe, with empty args.
        val recipe = container.resolveInstance(WidgetCollectionRecipe::class, "recipe", ArgsBundle()).unwrapInstance()
        runBlocking { recipe.loadConfig(folder) }

        val lookup = container.resolve<WidgetCollectionLookup>()
        // All four entries are kept, including the undecodable and unknown ones, because decoding
        // happens later in createModel. The file defines only home, so schedule is expected to be
        // absent.
        val home = lookup.findInstance("home")!!
        assertEquals(4, home.widgets.size)
        assertNull(lookup.findInstance("schedule"))

        // The widget collection feature shows a collection of the recipe by its name.
        val feature = container.resolveInstance(FeatureInitializer::class, WidgetCollectionFeature.defaultFeatureKey, ArgsBundle()).unwrapInstance()
        val params = """{"name":"home","analytics":{"screenName":"Home"}}"""
        // The feature takes the collection name and analytics as JSON. The fragment's data is
        // expected to hold the same four widgets.
        val fragment = feature.createDialogFragment(Json.parseToJsonElement(params)) as WidgetCollectionFragment
        assertEquals(4, fragment.data.widgets.size)
        // A name the lookup lacks is expected to throw IllegalArgumentException rather than
        // produce a screen.
        assertThrows(IllegalArgumentException::class.java) {
            feature.createDialogFragment(Json.parseToJsonElement(params.replace("home", "schedule")))
        }

        val provider = container.resolve<WidgetProvider>()
        // Parameters are compared by equality, so the decoded title and subtitle must match
        // exactly.
        assertEquals(TitleSubtitleWidgetParameters("Hi", "There"), provider.createModel(home.widgets[0]))
        assertTrue(provider.createLayout(home.widgets[0].key, ApplicationProvider.getApplicationContext()) is TitleSubtitleWidgetLayout)
        // An array where the title should be text fails decoding with ParameterDecodeException.
        assertThrows(WidgetException.ParameterDecodeException::class.java) { provider.createModel(home.widgets[1]) }
        // The message is expected to end with the key's toString after the word key, which the
        // next line compares.
        val error = assertThrows(WidgetNotResolvedException::class.java) { provider.createModel(home.widgets[2]) }
        assertEquals(home.widgets[2].key.toString(), error.message.substringAfter("key ").trim())
        val account = provider.createModel(home.widgets[3]) as UnregisteredAccountWidgetParameters
        assertEquals("app://signup", account.button.onTap.routeLink)
        // Checks the layout class by its simple name only.
        assertEquals(
            "UnregisteredAccountWidgetLayout",
            provider.createLayout(home.widgets[3].key, ApplicationProvider.getApplicationContext())::class.simpleName,
        )
    }
}
