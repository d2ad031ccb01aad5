/*
 * Binds a text widget whose JSON text contains a bold tag to a layout from the app's
 * WidgetProvider and shows it in a Robolectric activity. It then polls until the Compose semantics
 * report the text with the markup removed. The checker accepts everything, so conditions play no
 * part. Semantics are read unmerged, so each node that has its own Text gives one entry. The
 * single expected entry shows that the bold and plain parts stay one text.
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
import conditionchecker.ConditionChecker
import core.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** In the started app, the text kind shows its parameters' text, its markup drawn as spans. */
@RunWith(RobolectricTestRunner::class)
class TextWidgetKindTest {

    @Test
    fun showsItsText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val info = Instance.WidgetInfo(
            Instance.WidgetKey("LorroRen.Widget.Text", 1),
            Json.parseToJsonElement("""{"text":"<b>Doors</b> open at 7"}"""),
        )
        val provider = AppUtils.getApp().resolve<WidgetProvider>()
        val layout = provider.createLayout(info.key, activity)
        layout.bind(provider.createModel(info), "Home", origin, emptyList<Any>(), object : ConditionChecker {
            override fun evaluate(conditionSet: ConditionSet): Boolean = true
            override fun evaluateFlow(conditionSet: ConditionSet) = flowOf(true)
            override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
        })
        activity.setContentView(layout)

        // The tags are gone from the expected string because markup becomes styling, so the
        // semantic text is only the visible characters.
        val expected = listOf("Doors open at 7")
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most ten seconds, forwarding snapshot changes, advancing the looper 20 ms
        // and sleeping 20 ms of real time per turn. The assertion below reports the final texts.
        while (texts(layout) != expected && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(expected, texts(layout))
    }

    /**
     * Unlike the links test, merging is off and there is no content-description fallback, so only
     * nodes with their own Text contribute, in tree order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
