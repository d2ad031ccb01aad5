/*
 * Builds a small service registry by hand, adds the text style assembly, installs the registry as
 * the app container, and has the TextStyleHolder registered as "recipe" load a config archive
 * written to a temp folder. The archive holds one default theme in which every size uses the
 * Body-Regular style, plus a JSON override tree that gives home, topBar, title the Brand-Bold
 * font. The tests then resolve styles through a TopBarScope whose parent is the home scope, and
 * compare the result against that override tree. Setup must load the configuration first, because
 * resolution reads it.
 */
package com.allevan.leapmobile.lorroren.textstyle.subsystem

import android.content.res.AssetManager
import app.ui.TextStyleHolder
import assets.AssetStore
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import config.AppConfig
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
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

/** The text style recipe loads a theme; scopes resolve their path against its overrides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextStyleResolutionTest {

    /**
     * Temporary folder that the fake asset store hands out. Nothing is ever written into it, so no
     * font file can be loaded from it.
     */
    private val fontDir: File = Files.createTempDirectory("fonts").toFile()

    /**
     * style and brand differ only in font name. brand is what the override should yield, and style
     * is what every default slot holds.
     */
    private val style = TextStyleConfiguration.TextStyle(listOf(TextStyleConfiguration.TextStyle.Font("Body-Regular")))
    private val brand = TextStyleConfiguration.TextStyle(listOf(TextStyleConfiguration.TextStyle.Font("Brand-Bold")))

    /**
     * Root scope with no parent. Its styleName "home" matches the top key of the override tree.
     */
    private val home = object : StyleScope(null) {
        override val styleName = "home"
    }

    @Before
    fun setUp() {
        val registry = ServiceRegistry()
        registry.register(Json::class, Lifetime.SINGLETON, Unit) { Json }
        // Unconfined runs work launched on this scope right away in the calling thread, up to its
        // first suspension.
        registry.register(CoroutineScope::class, Lifetime.SINGLETON, "singleThreadScope") { CoroutineScope(Dispatchers.Unconfined) }
        // The core's asset store (not part of this test): a font folder without fonts.
        registry.register(AssetStore::class, Lifetime.SINGLETON, Unit) {
            object : AssetStore {
                override suspend fun deleteAssets(assetsNames: Set<String>) = Unit
                override suspend fun download(): File = fontDir
                override fun getAndroidAssets(): AssetManager = RuntimeEnvironment.getApplication().assets
            }
        }
        // The assembly is added after the base services it may resolve. setApp then installs this
        // registry as the global app container.
        registry.addAssemblies(TextStyleAssembly())
        AppUtils.setApp(AppConfig(LoggingRegistry(), registry, RuntimeEnvironment.getApplication()))

        // Every slot of the default set gets the same style, from largeTitle to both footnote
        // sizes. Any size without an override therefore resolves to Body-Regular.
        val set = TextStyleConfiguration.DefaultSet(
            largeTitle = style,
            title = TextStyleConfiguration.Title(style, style, style, style, style),
            headline = TextStyleConfiguration.Headline(style, style, style, style),
            body = TextStyleConfiguration.Body(style, style, style, style, style),
            caption = TextStyleConfiguration.Caption(style, style),
            footnote = TextStyleConfiguration.Footnote(style, style),
        )
        // The override nests by name: home, then topBar, then title. Its leaf is a style object
        // holding a single Brand-Bold font.
        val override = buildJsonObject {
            put("home", buildJsonObject {
                put("topBar", buildJsonObject {
                    put("title", buildJsonObject { putJsonArray("fonts") { addJsonObject { put("name", "Brand-Bold") } } })
                })
            })
        }
        // The configuration is serialized into config.json inside a fresh temp folder, and
        // loadConfig reads that folder as the archive.
        val archive = Files.createTempDirectory("textstyle").toFile()
        File(archive, "config.json").writeText(
            TextStyleConfiguration(mapOf("defaultTheme" to TextStyleConfiguration.Theme(set, override))).serialize()
        )
        // resolveInstance returns a pair whose second part is the instance. The !! fails setup at
        // once if nothing is registered under "recipe".
        val recipe = registry.resolveInstance(TextStyleHolder::class, "recipe", ArgsBundle()).second!!
        runBlocking { recipe.loadConfig(archive) }
    }

    @Test
    fun theTopBarTitleTakesTheOverrideOfItsPath() {
        // The title under home and topBar has an override, so its styles become the brand style
        // while the sizes stay headlineM.
        val resolved = TopBarScope(home).title.resolveStyle(textStyle = TextStyleSizes.headlineM)

        assertEquals(listOf(brand), resolved.styles)
        assertEquals(TextStyleSizes.headlineM, resolved.sizes)
        // No font file of the theme was loaded, so the size's own font is used.
        assertEquals(TextStyleSizes.headlineM.fallbackFont, resolved.typeface)
    }

    @Test
    fun aPathWithoutAnOverrideKeepsOnlyTheCallersFallbacks() {
        // The caller's fallbacks: bodyS sizes, the plain style, and the size's own font.
        val fallback = TextStyles(TextStyleSizes.bodyS, listOf(style), TextStyleSizes.bodyS.fallbackFont)

        // "subtitle" has no entry under home and topBar, so resolution keeps the styles passed in.
        val resolved = TopBarScope(home).resolveStyle("subtitle", TextStyleSizes.bodyS, fallback)

        assertEquals(listOf(style), resolved.styles)
    }
}
