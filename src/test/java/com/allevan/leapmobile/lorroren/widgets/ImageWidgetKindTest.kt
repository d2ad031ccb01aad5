/*
 * Drives the image widget kind through the app's WidgetProvider inside a Robolectric
 * FragmentActivity. heightFor builds a WidgetInfo from JSON, decodes it with createModel and binds
 * a fresh layout to an origin fragment and an all-accepting checker. It then makes the layout the
 * activity's content and remeasures it until it reaches the expected height. The origin
 * DialogFragment is committed with commitNow first, so it is attached when bind receives it. One
 * test compares heights for a known and an unknown image name; the other taps the shown layout and
 * reads the activity it started.
 */
package com.allevan.leapmobile.lorroren.widgets

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import app.widget3.WidgetProvider
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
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

/**
 * In the started app the image kind reads its widget's parameters, and its layout is 16:9 while
 * the app has the image, else 4:1; the image fills it, so a tap anywhere on it opens its route.
 */
@RunWith(RobolectricTestRunner::class)
class ImageWidgetKindTest {

    /**
     * Passes every condition set, both at once and as a flow, so no conditional part of the layout
     * is hidden.
     */
    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = true
        override fun evaluateFlow(conditionSet: ConditionSet) = flowOf(true)
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    @Test
    fun layoutKeepsTheImagesProportion() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val provider = AppUtils.getApp().resolve<WidgetProvider>()

        // At an exact 1600 px width, a known image gives 1600 × 9 / 16 = 900 px, while the unknown
        // name falls back to 4:1, giving 1600 / 4 = 400 px.
        assertEquals(900, heightFor(provider, activity, origin, "ic_user_circle"))
        assertEquals(400, heightFor(provider, activity, origin, "no_such_image"))
    }

    @Test
    fun aTapAnywhereOnTheImageOpensItsRoute() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        heightFor(AppUtils.getApp().resolve(), activity, origin, "ic_user_circle")
        // heightFor passed the layout to setContentView, so it is the first child of the content
        // frame.
        val layout = activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Near the far corner, away from the image's own size (24 dp).
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point form a tap, each followed by idling the main
            // looper so the click is handled. The point is 40 px in from the right and bottom
            // edges.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, layout.width - 40f, layout.height - 40f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Robolectric records started activities on the application's shadow. The onTap mode is
        // external, so the expected intent carries the onTap URL as its data.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("https://example.com", opened?.dataString)
    }

    private fun heightFor(provider: WidgetProvider, activity: FragmentActivity, origin: DialogFragment, image: String): Int {
        val info = Instance.WidgetInfo(
            Instance.WidgetKey("LorroRen.Widget.Image", 1),
            Json.parseToJsonElement(
                """{"image":{"light":"$image"},"accessibilityLabel":"Photo","analytics":{"itemName":"photo"},
                   "onTap":{"mode":"external","url":"https://example.com"}}"""
            ),
        )
        val params = provider.createModel(info) as ImageWidgetParameters
        // Confirms that createModel copied the light image name into the parameters.
        assertEquals(image, params.image.light)
        val layout = provider.createLayout(info.key, activity) as WidgetLayout<*>
        layout.bind(params, "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(layout)
        val expected = if (image == "ic_user_circle") 900 else 400
        // Compose settles over several frames. Each turn forwards snapshot changes, advances the
        // looper 20 ms and remeasures at an exact width with unbounded height. The loop stops on
        // the expected height or after ten seconds, and the height is returned either way, so the
        // caller's assertEquals reports a mismatch.
        val end = System.currentTimeMillis() + 10_000
        do {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            layout.measure(MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        } while (layout.measuredHeight != expected && System.currentTimeMillis() < end)
        return layout.measuredHeight
    }
}
