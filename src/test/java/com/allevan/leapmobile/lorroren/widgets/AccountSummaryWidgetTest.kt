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
 * In the started app, the account summary kind reads its widget's parameters and its layout shows
 * the summary: with no account from the provider its parameters name, only the card and the
 * button's label.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSummaryWidgetTest {

    private val checker = object : ConditionChecker {
        override fun evaluate(conditionSet: ConditionSet): Boolean = true
        override fun evaluateFlow(conditionSet: ConditionSet): Flow<Boolean> = flowOf(true)
        override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
    }

    @Test
    fun aSignedOutSummaryShowsTheButtonLabelOnly() {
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
        assertEquals("app://account", params.button.onTap.routeLink)

        val layout = provider.createLayout(info.key, activity) as AccountSummaryWidgetLayout
        activity.setContentView(layout)
        layout.bind(params, "Home", origin, emptyList<Any>(), checker)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val texts = composeTexts(layout)
        assertEquals(listOf("Open account"), texts)
        assertTrue(provider.createWidget(info, "Home", origin, checker).widgetId > 0)
    }

    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
