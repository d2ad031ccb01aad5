/*
 * Both checks go through shown and texts. shown builds and binds a countdown widget in a fresh
 * activity and polls Compose frames until a given number of texts exist, and texts collects every
 * unmerged Text node from the Compose roots. The first check uses an end date relative to the
 * current clock, and the second sets the app's time zone in its core configuration and uses a
 * fixed past date.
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
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import app.widget3.WidgetProvider
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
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
import java.time.ZonedDateTime

/**
 * In the started app the countdown kind shows the days, hours and minutes left until its end
 * date; once the date has passed, its after-countdown texts and the end date in the app's zone.
 */
@RunWith(RobolectricTestRunner::class)
class CountdownWidgetTest {

    /**
     * Every condition set passes, so nothing the widget shows is hidden by conditions.
     */
    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = true
        override fun evaluateFlow(conditionSet: ConditionSet) = flowOf(true)
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    @Test
    fun showsTheTimeLeftAndAfterTheEndItsTexts() {
        // ((2 * 24 + 3) * 60 + 4) * 60 + 30 = 183870 seconds, that is 2 days, 3 hours, 4 minutes
        // and 30 seconds. The extra 30 seconds leave half a minute before less than 2 days, 3
        // hours and 4 minutes remain.
        val end = ZonedDateTime.now().plusSeconds(((2 * 24 + 3) * 60 + 4) * 60L + 30)
        // Only the first eight texts are compared, so anything drawn after the minutes is not
        // checked.
        val running = shown("""{"title":"Kick-off in","fontColor":"#FFFFFFFF","endDateTime":"$end"}""", 8)
        assertEquals(listOf("Kick-off in", "02", "days", ":", "03",
            "hours", ":", "04"), running.take(8))

        // 12:00 UTC is 21:00 in Tokyo, the app's configured zone.
        AppUtils.getApp().resolve<CoreConfigurationSerializer>().configuration.value =
            CoreConfiguration(timeZoneId = "Asia/Tokyo")
        // The end date is already past, so the after-countdown title and text are expected in
        // place of the time left, with showDate adding the end date line as the third text.
        val ended = shown("""{"title":"Kick-off in","fontColor":"#FFFFFFFF","endDateTime":"2020-07-01T12:00:00Z",
            "showDate":true,"afterCountdown":{"title":"Game on","text":"See you there"}}""", 3)
        assertEquals(listOf("Game on", "See you there"), ended.take(2))
        // Only the start of the date text is checked: hour 21 reads as 9, and whatever follows the
        // minutes is left open. The text itself is the failure message.
        assertTrue(ended[2], ended[2].startsWith("Ended on Jul 1, 9:00"))
    }

    /**
     * Each call uses a new activity, so the second widget does not share a layout with the first.
     */
    private fun shown(params: String, count: Int): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val provider = AppUtils.getApp().resolve<WidgetProvider>()
        val info = Instance.WidgetInfo(Instance.WidgetKey("LorroRen.Widget.Countdown", 1), Json.parseToJsonElement(params))
        val layout = provider.createLayout(info.key, activity)
        layout.bind(provider.createModel(info), "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(layout)
        val end = System.currentTimeMillis() + 10_000
        // Stops once count texts exist or after 10 seconds. Flushing snapshot changes and
        // advancing the paused main looper lets Compose produce frames.
        while (texts(layout).size < count && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return texts(layout)
    }

    /**
     * Unmerged nodes keep each text separate, which is why "02", "days" and ":" arrive as list
     * entries of their own.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
