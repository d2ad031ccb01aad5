/*
 * Adds two items to the app's My Activities favourites manager, then builds a title-counter widget
 * whose counter key names the My Activities event counter. The widget is bound with an
 * all-accepting checker and shown in a Robolectric activity. The test polls the Compose semantics
 * texts until they read the title followed by the count. That shows the counter reads the same
 * manager the test filled. Adding the favourites before binding means the expected count does not
 * depend on the counter reacting to later changes.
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
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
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
 * In the started app, a title-counter widget whose counter names My Activities shows how many
 * activities are in My Activities, beside its title.
 */
@RunWith(RobolectricTestRunner::class)
class TitleCounterWidgetTest {

    @Test
    fun myActivitiesCounterShowsTheFavouritesCount() {
        val app = AppUtils.getApp()
        // The test relies on this resolution by the name MyActivities yielding the manager the
        // counter reads.
        val myActivities = app.resolve<FavoritesManager<Long>>("MyActivities")
        // Two distinct ids give the expected count of 2.
        myActivities.addFavorite(FavoriteItem(1L))
        myActivities.addFavorite(FavoriteItem(2L))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val origin = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(origin, "origin").commitNow()
        val info = Instance.WidgetInfo(
            Instance.WidgetKey("LorroRen.Widget.TitleCounter", 1),
            Json.parseToJsonElement(
                """{"icon":"star","title":"My Activities","counter":{"key":{"name":"Event.MyActivities","version":1},"params":{}},
                   "onTap":{"routeLink":"app://myActivities","analytics":{"itemName":"myActivities"}}}"""
            ),
        )
        val provider = app.resolve<WidgetProvider>()
        val layout = provider.createLayout(info.key, activity)
        layout.bind(provider.createModel(info), "Home", origin, emptyList<Any>(), object : ConditionChecker {
            override fun evaluate(conditionSet: ConditionSet): Boolean = true
            override fun evaluateFlow(conditionSet: ConditionSet): Flow<Boolean> = flowOf(true)
            override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
        })
        activity.setContentView(layout)

        // The count is read off the main thread once the row is drawn.
        val expected = listOf("My Activities", "2")
        // Ten-second deadline on the wall clock. idleFor advances only Robolectric's clock, so the
        // real sleep in each turn lets off-thread work finish.
        val end = System.currentTimeMillis() + 10_000
        while (texts(layout) != expected && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(expected, texts(layout))
    }

    /**
     * Collects each unmerged node's Text in tree order, so the title comes before the count as the
     * row draws them.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
