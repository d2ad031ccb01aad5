/*
 * Registers a content provider decoder in the app's service registry and asks the widget provider
 * for a content image collection's model and layout. It binds them with a checker that rejects one
 * predicate and reads the texts Compose draws. shownTexts polls frames until enough texts appear,
 * and composeTexts gathers merged Text values from every Compose root in the view tree.
 */
package com.allevan.leapmobile.lorroren.widgets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resolution.resolve
import app.widget3.WidgetProvider
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters.Item
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import conditionchecker.ConditionChecker
import container.registry.Lifetime
import contentprovider.parameterized.ParameterDecoder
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
 * In the started app the content image collection kind takes its items from the content provider
 * its parameters name and shows those whose conditions hold; a provider no one registered fails
 * the widget's parameters.
 */
@RunWith(RobolectricTestRunner::class)
class ContentImageCollectionKindTest {

    /**
     * Rejects only condition sets whose predicate is "hidden"; every other set passes.
     */
    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = conditionSet.predicate != "hidden"
        override fun evaluateFlow(conditionSet: ConditionSet) = flowOf(evaluate(conditionSet))
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    /**
     * Builds the widget info for a given provider name at version 1. The name and version in the
     * JSON have to match a ContentProviderKey that a decoder is registered under.
     */
    private fun info(provider: String) = Instance.WidgetInfo(
        Instance.WidgetKey("LorroRen.Widget.ContentImageCollection", 1),
        Json.parseToJsonElement("""{"title":"Stages","provider":{"key":{"name":"$provider","version":1}}}"""),
    )

    @Test
    fun showsTheProvidersItemsWhoseConditionsHold() {
        // Ignores its parameters and returns two items. The second carries the "hidden" condition
        // set, so it is decoded but must not be drawn.
        val stages = object : ParameterDecoder {
            override fun decode(parameters: JsonElement?): List<*> = listOf(
                Item("ic_user_circle", "Main stage", null, Item.OnTap("app://main", ItemNameAnalytics("main")), 1),
                Item("ic_user_circle", "Back stage", null, Item.OnTap("app://back", ItemNameAnalytics("back")), 1,
                    ConditionSet("hidden", emptyMap())),
            )
        }
        // The factory ignores both of its arguments and returns the same decoder each time.
        // Registering under "Test.Stages" version 1 is what lets info("Test.Stages") resolve.
        AppUtils.getApp().serviceRegistry.register(ParameterDecoder::class, Lifetime.PROVIDER, ContentProviderKey("Test.Stages", 1)) { _, _ -> stages }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val provider = AppUtils.getApp().resolve<WidgetProvider>()

        // The model keeps both items, so conditions are not applied when the model is built; the
        // hidden item drops out only once the layout is bound with the checker.
        val params = provider.createModel(info("Test.Stages")) as ImageCollectionWidgetParameters
        assertEquals(2, params.items.size)
        val layout = provider.createLayout(info("Test.Stages").key, activity)
        layout.bind(params, "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(layout)
        // Waits for two texts, the title and the one visible item. If "Back stage" were drawn in
        // the same frame, the list would have three entries and the equality check would fail.
        assertEquals(listOf("Stages", "Main stage"), shownTexts(layout, 2))

        // No decoder is registered for "Test.Unknown", so building the model must fail while
        // decoding parameters.
        assertThrows(WidgetException.ParameterDecodeException::class.java) { provider.createModel(info("Test.Unknown")) }
    }

    /** Compose draws on frames: waits until the layout shows [count] texts (at most 10 s). */
    private fun shownTexts(view: View, count: Int): List<String> {
        // Each round flushes snapshot changes, advances the paused main looper by 20 ms and
        // sleeps. It stops once count texts exist or after 10 seconds, then returns whatever is
        // drawn, which may be more or fewer than count.
        val end = System.currentTimeMillis() + 10_000
        while (composeTexts(view).size < count && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return composeTexts(view)
    }

    /**
     * Merged nodes join their texts with ", ". Nodes without Text are skipped, and views that are
     * neither Compose roots nor groups contribute nothing.
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
