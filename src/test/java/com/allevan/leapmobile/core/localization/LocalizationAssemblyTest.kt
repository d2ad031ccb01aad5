package com.allevan.leapmobile.core.localization

import app.resolution.resolve
import core.AppUtils
import kotlinx.coroutines.runBlocking
import localization.Localizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remotestate.android.FileStateCollector

/**
 * The localization recipe as the start binds it: processing an archive's core/localization copies
 * the config and the locale files it names, applying it loads them, and the localizer reads them
 * for the device locale, else for the configuration's default one.
 */
@RunWith(RobolectricTestRunner::class)
class LocalizationAssemblyTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    @Config(qualifiers = "fr")
    fun appliedRecipeFeedsTheLocalizer() = runBlocking {
        val container = AppUtils.getApp()
        val unarchived = folder.newFolder("unarchived")
        unarchived.resolve("config.json").writeText("""{"defaultLocale":"en","locales":["en","fr"]}""")
        unarchived.resolve("en.json").writeText("""{"tab.home":"Home","tab.map":"Map"}""")
        unarchived.resolve("fr.json").writeText("""{"tab.home":"Accueil"}""")
        unarchived.resolve("unused.json").writeText("{}")
        val content = folder.newFolder("content")

        val recipe = container.resolve<FileStateCollector>("recipe")
        recipe.process(unarchived, content)
        assertTrue(content.resolve("fr.json").isFile)
        assertTrue(!content.resolve("unused.json").exists())
        recipe.apply(content)

        val localizer = container.resolve<Localizer>()
        assertEquals("Accueil", localizer.localize("tab.home"))
        // Missing in French: the default locale's string; missing everywhere: null, or the key.
        assertEquals("Map", localizer.localize("tab.map"))
        assertNull(localizer.localize("tab.none"))
        assertEquals("tab.none", localizer.localizeOrKey("tab.none"))
    }
}
