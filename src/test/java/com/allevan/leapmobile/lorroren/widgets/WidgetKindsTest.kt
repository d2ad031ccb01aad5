/*
 * Runs the account summary, account profile and banner kinds through the app's WidgetProvider in
 * one Robolectric activity, swapping each bound layout in with setContentView. Each case decodes a
 * JSON WidgetInfo and binds the layout to the same origin fragment and all-accepting checker. It
 * then compares the Compose texts from shownTexts, which waits until at least a given number of
 * texts appear. Both account kinds name an account provider key with no account available, so the
 * summary shows only its button label and the profile shows empty values. The test also builds a
 * whole widget through createWidget.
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
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.accountsummarywidget.AccountSummaryWidgetLayout
import com.allevan.leapmobile.core.conditions.ConditionSet
import conditionchecker.ConditionChecker
import core.AppUtils
import kotlinx.coroutines.flow.Flow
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
 * In the started app, the account summary, profile and banner kinds read its widget's parameters and its layout shows
 * the summary: with no account from the provider its parameters name, only the card and the
 * button's label.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetKindsTest {

    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = true
        override fun evaluateFlow(conditionSet: ConditionSet): Flow<Boolean> = flowOf(true)
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    @Test
    fun eachKindShowsItsParameters() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val info = Instance.WidgetInfo(
            Instance.WidgetKey("LorroRen.Widget.AccountSummary", 1),
            Json.parseToJsonElement(
                """{"provider":{"key":{"name":"Pelvalia.AccountProvider","version":1}},
                   "button":{"title":"Open account","onTap":{"routeLink":"app://account","analytics":{"itemName":"account"}}}}"""
            ),
        )
        val provider = AppUtils.getApp().resolve<WidgetProvider>()
        val params = provider.createModel(info) as AccountSummaryWidgetParameters
        // The button's route is decoded from the nested onTap object.
        assertEquals("app://account", params.button.onTap.routeLink)

        val layout = provider.createLayout(info.key, activity) as AccountSummaryWidgetLayout
        // Bound before it is shown: its first composition draws the parameters.
        layout.bind(params, "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(layout)

        // Waits for one text: with no account, only the button's title is expected.
        assertEquals(listOf("Open account"), shownTexts(layout, 1))
        // Goes from WidgetInfo straight to a widget for the same screen name, origin and checker;
        // only a positive id is required.
        assertTrue(provider.createWidget(info, "Home", origin, checker).widgetId > 0)

        // The profile kind shows each requested label; with no account its values stay empty.
        val profile = Instance.WidgetInfo(
            Instance.WidgetKey("LorroRen.Widget.AccountProfile", 1),
            Json.parseToJsonElement(
                """{"provider":{"key":{"name":"Pelvalia.AccountProvider","version":1}},
                   "infoToDisplay":[{"label":"Name","key":"firstName"},{"label":"E-mail","key":"email"}]}"""
            ),
        )
        val profileLayout = provider.createLayout(profile.key, activity)
        profileLayout.bind(provider.createModel(profile), "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(profileLayout)
        // Texts come in tree order, label before value. The empty values count toward the four
        // because each value node still has a Text, which joins to an empty string.
        assertEquals(listOf("Name", "", "E-mail", ""), shownTexts(profileLayout, 4))

        // The banner kind shows its title, subtitle and button caption.
        val banner = Instance.WidgetInfo(
            Instance.WidgetKey("LorroRen.Widget.Banner", 1),
            Json.parseToJsonElement(
                """{"title":"Tickets","subtitle":"On sale now","button":{"text":"Buy","accessibilityLabel":"Buy tickets",
                   "icon":"ticket","onTap":{"routeLink":"app://tickets","analytics":{"itemName":"tickets"}}}}"""
            ),
        )
        val bannerLayout = provider.createLayout(banner.key, activity)
        bannerLayout.bind(provider.createModel(banner), "Home", origin, emptyList<Any>(), checker)
        activity.setContentView(bannerLayout)
        // Only Text properties are collected, so the list holds the title, subtitle and caption in
        // tree order.
        assertEquals(listOf("Tickets", "On sale now", "Buy"), shownTexts(bannerLayout, 3))
    }

    /** Compose draws on frames: waits until the layout shows [count] texts (at most 10 s). */
    private fun shownTexts(view: View, count: Int): List<String> {
        // Stops when count texts appear, not when they match, so the caller's assertEquals checks
        // their content. After the deadline the current texts are returned anyway.
        val end = System.currentTimeMillis() + 10_000
        while (composeTexts(view).size < count && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return composeTexts(view)
    }

    /**
     * With merging on, a node whose children merge into it gives one entry with their texts joined
     * by ", ".
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
