/*
 * One test builds, binds and taps three widget kinds in turn through show. show waits until the
 * layout has a clickable node and enough measured height, taps the node and checks the view intent
 * the application started. The other test calls carouselPages directly to see which images become
 * pages, and nodes collects unmerged semantics nodes from every Compose root in the view tree.
 */
package com.allevan.leapmobile.lorroren.widgets

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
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
import app.widget3.WidgetProvider
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.lorroren.links.LinksConfiguration
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthimagecarousel.carouselPages
import conditionchecker.ConditionChecker
import core.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * In the started app the full-width image, its carousel and the text-on-image kinds show their
 * image in a collection's layout, and a tap opens the widget's route.
 */
@RunWith(RobolectricTestRunner::class)
class FullWidthImageWidgetsTest {

    /**
     * Every condition set fails, so any item carrying a condition set is dropped and only items
     * without one remain.
     */
    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = false
        override fun evaluateFlow(conditionSet: ConditionSet) = flowOf(false)
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    @Test
    fun eachKindShowsItsImageAndATapOpensItsRoute() {
        val app = AppUtils.getApp()
        // Registers "site" as an external route before the layouts are built, so taps whose
        // routeLink names "site" resolve to that page.
        app.resolve<LinksConfigurationHolder>().configuration.value =
            LinksConfiguration(mapOf("site" to Route.External("https://example.com/site")), emptyMap())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val provider = app.resolve<WidgetProvider>()
        val tap = """{"routeLink":"kiba://site","analytics":{"itemName":"site"}}"""

        // The plain full-width image carries its own external URL in onTap, so its expected page
        // comes from the parameters rather than the links configuration.
        show(provider, activity, origin, "FullWidthImage",
            """{"image":{"light":"ic_user_circle"},"analytics":{"itemName":"photo"},
               "onTap":{"mode":"external","url":"https://example.com/image"}}""", "https://example.com/image")
        // The single image has no condition set, so it survives the failing checker and the
        // carousel still has a page to show.
        show(provider, activity, origin, "FullWidthImageCarousel",
            """{"accessibilityLabel":"Photos","ratio":2.0,"randomize":false,"images":[{"imageName":"ic_user_circle","accessibilityLabel":"Photo",
               "weight":1,"onTap":$tap}]}""", "https://example.com/site")
        // The three calls share one activity. setContentView replaces the previous layout, and
        // nextStartedActivity removes the intent it returns, so each call checks only its own tap.
        show(provider, activity, origin, "TextOnImage",
            """{"imageName":"ic_user_circle","title":{"text":"Tickets","color":{"light":"#FFFFFFFF"}},"onTap":$tap}""",
            "https://example.com/site")
    }

    /** Pages are the images whose conditions pass, in the recipe's order unless randomized. */
    @Test
    fun carouselPagesAreTheImagesWhoseConditionsPass() {
        // Image "b" is the only one with a condition set, and the checker fails it. That leaves
        // "a" and "c" in recipe order, with the weight of 3 on "c" still giving it a single page.
        val params = Json.decodeFromString(
            FullWidthImageCarouselWidgetParameters.serializer(),
            """{"accessibilityLabel":null,"ratio":1.5,"randomize":false,"images":[{"imageName":"a","accessibilityLabel":"A","weight":1},
               {"imageName":"b","accessibilityLabel":"B","weight":1,"conditionSet":{"predicate":"all","conditions":{}}},
               {"imageName":"c","accessibilityLabel":"C","weight":3}]}""",
        )
        assertEquals(listOf("a", "c"), carouselPages(params, checker, 1L).map { it.imageName })
        // With randomize on, the order may change, so only the set of pages is compared; "b" must
        // still be absent.
        val shuffled = carouselPages(params.copy(randomize = true), checker, 7L).map { it.imageName }
        assertEquals(setOf("a", "c"), shuffled.toSet())
    }

    private fun show(provider: WidgetProvider, activity: FragmentActivity, origin: DialogFragment, kind: String, json: String, url: String) {
        val info = Instance.WidgetInfo(Instance.WidgetKey("LorroRen.Widget.$kind", 1), Json.parseToJsonElement(json))
        val layout = provider.createLayout(info.key, activity)
        layout.bind(provider.createModel(info), "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(layout)
        val end = System.currentTimeMillis() + 10_000
        var node: SemanticsNode? = null
        // The loop body always runs once. Each round flushes snapshot changes, advances the main
        // looper by 20 ms and measures at an exact width of 1600 with unspecified height, so the
        // measured height follows the content. It stops when a clickable node exists and the
        // height reaches 400, or after 10 seconds.
        do {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            layout.measure(MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
            node = nodes(layout).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        } while ((node == null || layout.measuredHeight < 400) && System.currentTimeMillis() < end)
        // The image is drawn: the layout is as high as the image across 1600 pixels.
        assertTrue("$kind height ${layout.measuredHeight}", layout.measuredHeight >= 400)
        // If the deadline passed with enough height but no clickable node, node is still null here
        // and this line throws a NullPointerException.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work the tap posted, so the activity start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(url, started.dataString)
    }

    /**
     * Collects unmerged nodes depth first from every Compose root; other leaf views add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
