/*
 * Robolectric tests that drive the widget provider the same way for three card kinds. Each of
 * those tests hands a kind name, its JSON parameters and the texts it expects to
 * assertTapOpensRoute. That method builds and binds a layout, pumps Compose frames until the
 * semantics tree settles, taps the single clickable node and reads the intent the application
 * started. labels and nodes walk the view tree to collect merged semantics nodes from every
 * Compose root, while the ad test calls createModel directly to see which ad a card ad model
 * keeps.
 */
package com.allevan.leapmobile.lorroren.widgets

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.lorroren.links.LinksConfigurationHolder
import app.resolution.resolve
import app.widget3.WidgetProvider
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.lorroren.links.LinksConfiguration
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import conditionchecker.ConditionChecker
import core.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * In the started app, the card ad, card collection and image-with-label kinds show their cards, and a tap on a card
 * opens the route its link names (here an external page, through the links recipe).
 */
@RunWith(RobolectricTestRunner::class)
class CardWidgetsTest {

    /**
     * Every condition set passes, so no card is hidden by its conditions and what is shown depends
     * only on the parameters.
     */
    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = true
        override fun evaluateFlow(conditionSet: ConditionSet) = flowOf(true)
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    /**
     * Builds one ad entry. The image name doubles as the analytics item name, and the tap link
     * names "offer", the route that assertTapOpensRoute registers.
     */
    private fun ad(image: String, weight: Int) =
        """{"analytics":{"itemName":"$image","itemId":"1"},"image":"$image","accessibilityLabel":"Ad","weight":$weight,"onTap":"kiba://offer"}"""

    /**
     * A card ad is expected to expose no text or content description at all, so the only check
     * before the tap is that exactly one node is clickable.
     */
    @Test
    fun cardAdOpensItsRoute() = assertTapOpensRoute(
        "LorroRen.Widget.CardAd", """{"ads":[${ad("ic_user_circle", 1)}]}""", emptyList(),
    )

    /**
     * Only the "Offers" item has an onTap, so the "Map" card shows its label but is not clickable;
     * that is what makes the single tappable node the offers card.
     */
    @Test
    fun cardCollectionShowsItsCardsAndOpensTheirRoutes() = assertTapOpensRoute(
        "LorroRen.Widget.CardCollection",
        """{"title":"Explore","items":[
           {"style":{"type":"small","icon":"star"},"label":"Map","accessibilityLabel":"Open map","analytics":{"itemName":"map"}},
           {"style":{"type":"large","backgroundImage":"ic_user_circle"},"label":"Offers","accessibilityLabel":"Open offers",
            "onTap":"kiba://offer","analytics":{"itemName":"offers"}}]}""",
        listOf("Explore", "Map", "Offers"),
    )

    /**
     * Title and body merge into one semantics node, whose Text list ["Night game", "Tonight"]
     * joinToString renders as "Night game, Tonight".
     */
    @Test
    fun imageWithLabelShowsItsLabelAndOpensItsRoute() = assertTapOpensRoute(
        "LorroRen.Widget.ImageWithLabel",
        """{"imageName":"ic_user_circle","title":"Night game","body":"Tonight",
           "onTap":{"routeLink":"kiba://offer","analytics":{"itemName":"night"}}}""",
        listOf("Night game, Tonight"),
    )

    /** An ad whose image can't be shown is never picked; with none left the widget is refused. */
    @Test
    fun cardAdPicksOnlyAnAdWhoseImageCanBeShown() {
        val provider = AppUtils.getApp().resolve<WidgetProvider>()
        val key = Instance.WidgetKey("LorroRen.Widget.CardAd", 1)
        // The unshowable ad is weighted 1000 against 1 and the pick is repeated five times, so the
        // valid ad coming back every round points to the image check rather than to chance.
        repeat(5) {
            val info = Instance.WidgetInfo(key, Json.parseToJsonElement("""{"ads":[${ad("no_such_image", 1000)},${ad("ic_user_circle", 1)}]}"""))
            assertEquals("ic_user_circle", (provider.createModel(info) as CardAdWidgetLayoutParameters).imageName)
        }
        // With only the unshowable ad left, createModel must fail with the required-parameters
        // error instead of returning a model.
        val none = Instance.WidgetInfo(key, Json.parseToJsonElement("""{"ads":[${ad("no_such_image", 1)}]}"""))
        assertThrows(WidgetException.RequiredParametersException::class.java) { provider.createModel(none) }
    }

    private fun assertTapOpensRoute(kind: String, params: String, shown: List<String>) {
        val app = AppUtils.getApp()
        // The links configuration is set before any layout is built, so the tap can resolve
        // "offer" to the external page.
        app.resolve<LinksConfigurationHolder>().configuration.value =
            LinksConfiguration(mapOf("offer" to Route.External("https://example.com/offer")), emptyMap())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog fragment is committed with commitNow so it is attached to the activity before
        // bind receives it.
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val info = Instance.WidgetInfo(Instance.WidgetKey(kind, 1), Json.parseToJsonElement(params))
        val provider = app.resolve<WidgetProvider>()
        val layout = provider.createLayout(info.key, activity)
        layout.bind(provider.createModel(info), "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(layout)

        // Each round flushes snapshot changes, advances the paused main looper by 20 ms and sleeps
        // so other threads can progress. It stops once the labels match and exactly one node is
        // clickable, or after 10 seconds; the asserts below then report whatever state was
        // reached.
        val end = System.currentTimeMillis() + 10_000
        fun tappable() = nodes(layout).filter { SemanticsActions.OnClick in it.config }
        while ((labels(layout) != shown || tappable().size != 1) && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(shown, labels(layout))
        // Only the card with a route can be tapped; the tap opens the page the route names.
        tappable().single().config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work the tap posted to the main looper, so the activity start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null if nothing was started, in which case the next line throws a
        // NullPointerException rather than an assertion message.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("https://example.com/offer", opened.dataString)
    }

    /**
     * Takes a node's Text and falls back to its content description. Nodes with neither are
     * dropped, so the list holds only what would be read out.
     */
    private fun labels(view: View): List<String> = nodes(view).mapNotNull {
        (it.config.getOrElseNullable(SemanticsProperties.Text) { null }
            ?: it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null })?.joinToString()
    }

    /**
     * Walks the view tree depth first: a Compose root contributes its merged semantics nodes, a
     * view group recurses into its children in order, and any other view adds nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
