/*
 * Checks the links collection kind end to end. A title and two links are decoded by the app's
 * WidgetProvider, bound with a checker that rejects every condition set, and shown in a
 * Robolectric activity. Only the second link carries a conditionSet, so after the title only the
 * first link's label is expected. texts walks the view tree and reads Compose semantics, falling
 * back to content descriptions, so labels are seen as accessibility exposes them. Last, a
 * collection whose links array is empty is expected to fail decoding.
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
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import conditionchecker.ConditionChecker
import core.AppUtils
import kotlinx.coroutines.flow.Flow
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
 * In the started app, the links collection kind shows its title and the links whose conditions
 * hold (each read out by its label); a collection without links is refused.
 */
@RunWith(RobolectricTestRunner::class)
class LinksCollectionWidgetTest {

    @Test
    fun showsTheLinksWhoseConditionsHold() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        // The link prefix is left open. Each use below appends its own text, plus a conditionSet
        // for the second link, and then the closing brace.
        val link = """{"icon":{"shouldColor":true,"light":"star"},"onTap":"app://tickets","weight":1,"analytics":{"itemName":"tickets"}"""
        val key = Instance.WidgetKey("LorroRen.Widget.LinksCollection", 1)
        val info = Instance.WidgetInfo(key, Json.parseToJsonElement(
            """{"title":"Links","randomize":false,"links":[$link,"text":"Tickets"},
               $link,"text":"Members","conditionSet":{"predicate":"a","conditions":{}}}]}"""
        ))
        val provider = AppUtils.getApp().resolve<WidgetProvider>()
        val layout = provider.createLayout(key, activity)
        // Answers false for every condition set, which hides the link that has one.
        layout.bind(provider.createModel(info), "Home", origin, emptyList<Any>(), object : ConditionChecker {
            override fun evaluate(conditionSet: ConditionSet): Boolean = false
            override fun evaluateFlow(conditionSet: ConditionSet): Flow<Boolean> = flowOf(false)
            override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
        })
        activity.setContentView(layout)

        val expected = listOf("Links", "Tickets")
        val end = System.currentTimeMillis() + 10_000
        // Each turn forwards snapshot changes, advances the looper 20 ms and also sleeps 20 ms of
        // real time, for at most ten seconds. The assertion after the loop shows the last texts if
        // they never matched.
        while (texts(layout) != expected && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(expected, texts(layout))

        // Has no title and an empty links list, so decoding is expected to throw
        // ParameterDecodeException instead of returning a model.
        val empty = Instance.WidgetInfo(key, Json.parseToJsonElement("""{"randomize":false,"links":[]}"""))
        assertThrows(WidgetException.ParameterDecodeException::class.java) { provider.createModel(empty) }
    }

    /**
     * Compose roots report each merged semantics node's Text, or its ContentDescription when there
     * is no Text, joined with ", ". Other view groups concatenate their children's results in
     * child order, and plain views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).mapNotNull {
            (it.config.getOrNull(SemanticsProperties.Text) ?: it.config.getOrNull(SemanticsProperties.ContentDescription))
                ?.joinToString()
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
