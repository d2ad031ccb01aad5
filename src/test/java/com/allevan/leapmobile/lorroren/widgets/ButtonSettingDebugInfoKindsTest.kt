/*
 * Runs widget kinds from the app's widget provider inside a plain activity and taps them through
 * their Compose semantics. The tap helper builds a widget's layout and model from a kind name and
 * JSON parameters, binds them with a condition checker that always passes, waits for a clickable
 * semantics node, clicks it once and returns the layout. Each test first sets a links
 * configuration of named external routes, so a successful tap shows up as the application's next
 * started activity. texts and clickable walk the view tree down to Compose roots and read their
 * semantics.
 */
package com.allevan.leapmobile.lorroren.widgets

import android.os.Looper
import localization.Localizer
import localization.lookupOrDefault
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.lorroren.links.LinksConfigurationHolder
import app.resolution.resolve
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import app.widget3.WidgetProvider
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.lorroren.links.LinksConfiguration
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import conditionchecker.ConditionChecker
import core.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * In the started app, a tap on the button kind and on the setting kind opens the route link its
 * parameters name (here links to web pages, opened outside the app); the debug info kind shows its
 * lines and opens its morse route once its click sequence is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class ButtonSettingDebugInfoKindsTest {

    /**
     * Every condition set evaluates to true, both at once and as a flow. The metadata holds
     * JsonNull.
     */
    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = true
        override fun evaluateFlow(conditionSet: ConditionSet) = flowOf(true)
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    @Test
    fun tapOpensTheRouteLinkItNames() {
        // The two link names map to external routes, and the test expects those routes to open as
        // started activities.
        AppUtils.getApp().resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(
            mapOf("site" to Route.External("https://example.com/site"), "prefs" to Route.External("https://example.com/prefs")),
            emptyMap(),
        )
        // The started intent's data must be the external URL that the links configuration holds
        // for the button's route link.
        tap("Button", """{"text":"Open site","onTap":{"routeLink":"kiba://site","analytics":{"itemName":"site"}}}""")
        assertEquals("https://example.com/site", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        // The setting kind takes its label under title and its onTap in the same shape as the
        // button.
        tap("Setting", """{"title":{"label":"Preferences"},"onTap":{"routeLink":"kiba://prefs","analytics":{"itemName":"prefs"}}}""")
        assertEquals("https://example.com/prefs", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun debugInfoShowsItsLinesAndOpensItsMorseRouteOnItsSequence() {
        val app = AppUtils.getApp()
        app.resolve<LinksConfigurationHolder>().configuration.value =
            LinksConfiguration(mapOf("debug" to Route.External("https://example.com/debug")), emptyMap())
        // Stored values are JSON-encoded strings.
        app.resolve<UrlPlaceholderResolver>().localStorage[StorageKey("installation/build")] = "\"42\""
        // The localStorage info reads the build entry stored above. The test expects it without
        // its JSON quotes as the third line. The tap made inside the helper is the first of the
        // two sequence taps.
        val layout = tap(
            "DebugInfo",
            """{"morseRoute":{"routeLink":"kiba://debug","sequence":".."},"infos":[{"type":"localStorage","key":"%/build"},{"type":"other","key":"x"}]}""",
        )
        // The library version and project lines come first; an unknown type adds no line.
        val lines = texts(layout)
        assertEquals(3, lines.size)
        // Only the start of the first line is checked: the localized label followed by a space, so
        // any version may follow.
        assertTrue(lines[0].startsWith(app.resolve<Localizer>().lookupOrDefault("lorroRen.debugInfo.libraryVersion") + " "))
        assertEquals("42", lines[2])
        // One short tap of the two-tap sequence opens nothing; the second opens the route.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // This second click, added to the one made inside tap, completes the two-tap sequence.
        clickable(layout).single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("https://example.com/debug", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun buttonWithoutOnTapIsRefused() {
        // Button parameters with no onTap. createModel must refuse them with
        // ParameterDecodeException.
        val info = Instance.WidgetInfo(Instance.WidgetKey("LorroRen.Widget.Button", 1), Json.parseToJsonElement("""{"text":"Open"}"""))
        assertThrows(WidgetException.ParameterDecodeException::class.java) {
            AppUtils.getApp().resolve<WidgetProvider>().createModel(info)
        }
    }

    /**
     * The origin fragment is committed with commitNow, so it is already added when bind receives
     * it.
     */
    private fun tap(kind: String, params: String): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val info = Instance.WidgetInfo(Instance.WidgetKey("LorroRen.Widget.$kind", 1), Json.parseToJsonElement(params))
        val provider = AppUtils.getApp().resolve<WidgetProvider>()
        val layout = provider.createLayout(info.key, activity)
        layout.bind(provider.createModel(info), "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(layout)
        // Each pass applies pending snapshot changes, advances the main looper by 20 ms and
        // sleeps. It stops once a clickable node exists or ten seconds pass.
        val end = System.currentTimeMillis() + 10_000
        while (clickable(layout).isEmpty() && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // single() throws unless exactly one clickable node exists. The OnClick action is invoked
        // directly rather than through a touch event, and the idle after it runs whatever the
        // click posted.
        clickable(layout).single().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    /**
     * Uses the unmerged semantics tree, so each text node gives its own entry. A node holding
     * several texts has them joined with commas.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the merged tree, so a clickable parent and the texts inside it count as one node.
     */
    private fun clickable(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { SemanticsActions.OnClick in it.config }
        is ViewGroup -> (0 until view.childCount).flatMap { clickable(view.getChildAt(it)) }
        else -> emptyList()
    }
}
