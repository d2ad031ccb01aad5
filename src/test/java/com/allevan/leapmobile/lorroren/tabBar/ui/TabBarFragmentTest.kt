/*
 * Registers extra services into the app container: a view builder, a tab bar repository, an asset
 * store over a temp folder, and the text-style assembly. It then loads text-style and colour
 * recipes from config files written to temp folders. Next, the tab bar feature is resolved, given
 * a two-tab recipe and attached to an activity. The checks cover the tab texts, the selected index
 * and the SampleFragment shown for the selected tab, including after a tab tap and a back press.
 * addLorroRenServices must run before the feature is resolved, because building the bar draws on
 * these services.
 */
package com.allevan.leapmobile.lorroren.tabBar.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.sample.ui.SampleFragment
import com.allevan.leapmobile.lorroren.tabBar.TabBarFeature
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction
import com.allevan.nbaallstar.R
import core.AppUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import navigation.initializer.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Context
import android.content.res.AssetManager
import app.html.TabBarRepository
import app.lambdas.IKViewBuilder
import app.lorroren.color.ColorsRecipe
import app.ui.TextStyleHolder
import assets.AssetStore
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleAssembly
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleConfiguration
import container.api.ArgsBundle
import container.registry.Lifetime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.nio.file.Files

/** The tab bar feature as the app registers it: its recipe's tabs, the selected embedded tab shown. */
@RunWith(RobolectricTestRunner::class)
class TabBarFragmentTest {

    /**
     * defaultTabIndex 1 selects the second tab, so "second tab" must be shown first; both tabs
     * embed the sample feature with different text.
     */
    private val recipe = """
        {"defaultTabIndex": 1, "items": [
          {"key": "tab.one", "iconName": "home", "analytics": {"itemName": "One"},
           "display": {"navigationMode": "embedded", "feature": {"key": {"name": "LorroRen.Sample", "version": 1}, "params": {"text": "first tab", "imageName": "none"}}}},
          {"key": "tab.two", "iconName": "calendar", "analytics": {"itemName": "Two"},
           "display": {"navigationMode": "embedded", "feature": {"key": {"name": "LorroRen.Sample", "version": 1}, "params": {"text": "second tab", "imageName": "none"}}}}
        ]}
    """.trimIndent()

    /**
     * What the app's start does not give yet: LorroRenAssembly's IKViewBuilder and TabBarRepository
     * (registered here as it does), the text styles (TextStyleAssembly on the core's asset store) and
     * a colour and text-style theme (the shipped content has no such recipes).
     */
    private fun addLorroRenServices() {
        val registry = AppUtils.getApp().serviceRegistry
        // Each constructor argument is resolved from the container by type, and the last one is
        // the resolved Context's resources.
        registry.register(IKViewBuilder::class, Lifetime.PROVIDER, Unit) { context ->
            IKViewBuilder(context.resolve(), context.resolve(), context.resolve(), context.resolve(), context.resolve<Context>().resources)
        }
        registry.register(TabBarRepository::class, Lifetime.PROVIDER, Unit) { TabBarRepository() }
        val fontDir = Files.createTempDirectory("fonts").toFile()
        // The asset store returns an empty temp folder from download and the application's Android
        // assets from getAndroidAssets, and deleting assets does nothing.
        registry.register(AssetStore::class, Lifetime.SINGLETON, Unit) {
            object : AssetStore {
                override suspend fun deleteAssets(assetsNames: Set<String>) = Unit
                override suspend fun download(): File = fontDir
                override fun getAndroidAssets(): AssetManager = ApplicationProvider.getApplicationContext<Context>().assets
            }
        }
        // Added after the asset store it works over has been registered.
        registry.addAssemblies(TextStyleAssembly())

        // One font style is reused for every slot of the default set.
        val style = TextStyleConfiguration.TextStyle(listOf(TextStyleConfiguration.TextStyle.Font("Body-Regular")))
        val set = TextStyleConfiguration.DefaultSet(
            largeTitle = style,
            title = TextStyleConfiguration.Title(style, style, style, style, style),
            headline = TextStyleConfiguration.Headline(style, style, style, style),
            body = TextStyleConfiguration.Body(style, style, style, style, style),
            caption = TextStyleConfiguration.Caption(style, style),
            footnote = TextStyleConfiguration.Footnote(style, style),
        )
        val textStyles = Files.createTempDirectory("textstyle").toFile()
        // The configuration is serialized to config.json in its own temp folder, the same file
        // name the colour folder below uses.
        File(textStyles, "config.json").writeText(
            TextStyleConfiguration(mapOf("defaultTheme" to TextStyleConfiguration.Theme(set, JsonObject(emptyMap())))).serialize()
        )
        val white = "{\"light\": \"#FFFFFFFF\"}"
        val black = "{\"light\": \"#000000FF\"}"
        val colors = Files.createTempDirectory("colors").toFile()
        File(colors, "config.json").writeText(
            """{"defaultTheme": {"default": {"content": {"background": $white},
            "topBar": {"background": $white, "item": $black}, "statusBar": {"light": "dark", "dark": "light"},
            "text": {"normal": $black, "highlight": $black}, "foreground": {"normal": $black},
            "background": {"normal": $white}, "border": {"normal": $black}}, "override": {}}}"""
        )
        // resolveInstance returns a pair whose second element is the instance, and !! fails if
        // either recipe cannot be resolved. Both loads block, so the themes are in place before
        // the fragment is built.
        runBlocking {
            registry.resolveInstance(TextStyleHolder::class, "recipe", ArgsBundle()).second!!.loadConfig(textStyles)
            registry.resolveInstance(ColorsRecipe::class, "recipe", ArgsBundle()).second!!.loadConfig(colors)
        }
    }

    @Test
    fun theTabBarShowsTheRecipeTabsAndTheSelectedEmbeddedTab() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        addLorroRenServices()
        val feature = container.resolve<FeatureInitializer>(TabBarFeature.TAB_BAR_KEY)
        // The recipe JSON becomes the feature's params, and the cast fails if the feature builds
        // any other fragment type.
        val fragment = feature.createDialogFragment(Json.parseToJsonElement(recipe)) as TabBarFragment

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val state = checkNotNull(fragment.tabBarState)
        // Each item's text is its key from the recipe, in recipe order.
        assertEquals(listOf("tab.one", "tab.two"), state.itemStates.map { it.text })
        assertEquals(1, state.selectedIndex)
        assertTrue(shownTab(fragment).contains("second tab"))

        // Tapping the first tab shows its feature; back returns to the tab the bar started on.
        fragment.viewModel.featureFactory.emitAction(TabBarAction.TabSelected(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(fragment).contains("first tab"))
        // Back from the first tab returns to index 1, the tab the bar started on.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragment.tabBarState?.selectedIndex)
    }

    /**
     * Walks the view tree of the SampleFragment in the bar's container and gathers the text of
     * every TextView, and the cast fails if that container holds another fragment type.
     */
    private fun shownTab(fragment: TabBarFragment): List<String> {
        val shown = fragment.childFragmentManager.findFragmentById(R.id.tabbar_fragment_container) as SampleFragment
        val texts = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(shown.requireView())
        return texts
    }
}
