/*
 * setUp builds a minimal container by hand: Json, the application Context, a scope named
 * "singleThreadScope" and the color assembly. It installs the container as the app and resolves
 * the recipe from it. It then writes a theme archive to a temp folder and loads it, and all of
 * this must finish before a test reads a color. The tests read colors through TopBarColorScope for
 * two palettes and compare them as ARGB ints. Each setUp installs a fresh registry, replacing
 * whatever app the previous test left in AppUtils.
 */
package com.allevan.leapmobile.lorroren.color

import android.content.Context
import app.lorroren.color.ColorsRecipe
import config.AppConfig
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/** The colors recipe loads a theme; a scope's color comes from the override of its path, else the default. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ColorResolutionTest {

    /**
     * Colors are written RRGGBBAA, so the alpha comes last; set() gives only a light variant.
     */
    private val white = "#FFFFFFFF"
    private val black = "#000000FF"
    private fun set(color: String) = """{"light": "$color"}"""

    @Before
    fun setUp() {
        val registry = ServiceRegistry()
        registry.register(Json::class, Lifetime.SINGLETON, Unit) { Json }
        registry.register(Context::class, Lifetime.PROVIDER, Unit) { RuntimeEnvironment.getApplication() }
        // Unconfined runs work launched on this scope in the caller's thread until its first
        // suspension.
        registry.register(CoroutineScope::class, Lifetime.SINGLETON, "singleThreadScope") { CoroutineScope(Dispatchers.Unconfined) }
        registry.addAssemblies(ColorAssembly())
        AppUtils.setApp(AppConfig(LoggingRegistry(), registry, RuntimeEnvironment.getApplication()))

        val defaults = """{"content": {"background": ${set(white)}},
            "topBar": {"background": ${set(white)}, "item": ${set(black)}},
            "statusBar": {"light": "dark", "dark": "light"},
            "text": {"normal": ${set(black)}, "highlight": ${set(black)}},
            "foreground": {"normal": ${set(black)}}, "background": {"normal": ${set(white)}},
            "border": {"normal": ${set(black)}}}"""
        // RRGGBBAA: a half-transparent red for the widget collection's top bar only.
        val override = """{"widgetCollection": {"topBar": {"background": {"light": "#FF000080", "dark": "#00FF0080"}}}}"""
        val archive = Files.createTempDirectory("colors").toFile()
        // The archive is a folder; the recipe is given the folder, and config.json inside it holds
        // the default theme and its override.
        File(archive, "config.json").writeText("""{"defaultTheme": {"default": $defaults, "override": $override}}""")
        val recipe = registry.resolveInstance(ColorsRecipe::class, "recipe", ArgsBundle()).second!!
        // runBlocking waits until loadConfig has finished, so the colors are in place before any
        // test body runs.
        runBlocking { recipe.loadConfig(archive) }
    }

    @Test
    fun theOverrideOfTheScopesPathWinsOverTheDefault() {
        // The override's light value "#FF000080" is read as RR=FF, GG=00, BB=00, AA=80, which
        // becomes ARGB 0x80FF0000.
        assertEquals(0x80FF0000.toInt(), TopBarColorScope(ColorPalettes.widgetCollection).backgroundColor())
        // No override for the item color: the theme's default applies.
        assertEquals(0xFF000000.toInt(), TopBarColorScope(ColorPalettes.widgetCollection).itemColor())
        // The screen palette has no override, so the default white "#FFFFFFFF" gives 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF.toInt(), TopBarColorScope(ColorPalettes.screen).backgroundColor())
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeTakesTheOverridesDarkColor() {
        // With the night qualifier the override's dark value "#00FF0080" applies: green FF, alpha
        // 80, which is ARGB 0x8000FF00.
        assertEquals(0x8000FF00.toInt(), TopBarColorScope(ColorPalettes.widgetCollection).backgroundColor())
    }
}
