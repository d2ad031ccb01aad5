package com.allevan.leapmobile.lorroren.widgets

import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import app.resolution.unwrapInstance
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetNotResolvedException
import app.widget3.WidgetProvider
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import widget.collection.WidgetCollectionRecipe
import java.io.File
import java.nio.file.Files

/**
 * In the started app, the widget collection recipe loads the collections of a content folder, the
 * lookup finds one by name, and a widget whose kind nobody registered is not built.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsAssemblyTest {

    @Test
    fun recipeCollectionIsFoundByNameAndAnUnknownKindIsNotResolved() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val folder = Files.createTempDirectory("widgets").toFile()
        File(folder, "config.json").writeText(
            """{"instances":{"home":{"widgets":[
                {"key":{"name":"LorroRen.Widget.Unknown","version":1},"params":{"title":"Hi"}}]}}}"""
        )
        val recipe = container.resolveInstance(WidgetCollectionRecipe::class, "recipe", ArgsBundle()).unwrapInstance()
        runBlocking { recipe.loadConfig(folder) }

        val lookup = container.resolve<WidgetCollectionLookup>()
        val home = lookup.findInstance("home")!!
        assertEquals("LorroRen.Widget.Unknown", home.widgets.single().key.name)
        assertNull(lookup.findInstance("schedule"))

        val error = assertThrows(WidgetNotResolvedException::class.java) {
            container.resolve<WidgetProvider>().createModel(home.widgets.single())
        }
        assertEquals(home.widgets.single().key.toString(), error.message.substringAfter("key ").trim())
    }
}
