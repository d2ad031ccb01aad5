/*
 * Publishes an all-black colour configuration, builds a main action card from a JSON recipe that
 * has a main and a skip button, and attaches it to an activity. It then collects every text
 * exposed through Compose semantics and expects exactly the two button titles, in order. The texts
 * helper walks the ordinary view tree down to each Compose root and reads that root's unmerged
 * semantics nodes.
 */
package com.allevan.leapmobile.lorroren.onboarding.maincard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.lorroren.color.ColorsRecipeState
import app.onboarding.maincard.MainActionCardPage
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.color.Color
import com.allevan.leapmobile.lorroren.color.ColorTheme
import com.allevan.leapmobile.lorroren.color.ColorsConfiguration
import com.allevan.leapmobile.lorroren.color.DefaultColors
import core.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main action card shows its main and skip buttons (`ui.compose.MainActionCard`) under its text. */
@RunWith(RobolectricTestRunner::class)
class MainActionCardButtonsTest {

    @Test
    fun cardShowsItsButtons() {
        // 0xFF000000 is opaque black in ARGB, and as a literal it exceeds Int's range, so it is
        // written as a Long and converted.
        val black = Color(0xFF000000.toInt(), null)
        // The card takes its colours from this recipe state, so the state is filled before the
        // page is built, with the same black in every slot.
        AppUtils.getApp().resolve<ColorsRecipeState>().configuration.value = ColorsConfiguration(ColorTheme(DefaultColors(
            DefaultColors.Content(black), DefaultColors.TopBar(black, black),
            DefaultColors.StatusBar(DefaultColors.StatusBar.Style.LIGHT, DefaultColors.StatusBar.Style.DARK),
            DefaultColors.Text(black, black), DefaultColors.Shade(black), DefaultColors.Shade(black), DefaultColors.Shade(black),
        )))
        val page = MainActionCardPage().createLayout("welcome", kotlinx.serialization.json.Json.parseToJsonElement(
            """{"title":"Hello","text":"Welcome aboard","backgroundImage":"logo","mainButton":{"title":"Start"},"skipButton":{"title":"Later"}}"""))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The recipe's title and text are not expected here, because only texts reached through
        // Compose semantics count; the main button's title comes before the skip button's.
        assertEquals(listOf("Start", "Later"), texts(page.requireView()))
    }

    /**
     * The Compose case must be checked before ViewGroup, because a Compose root view is itself a
     * ViewGroup and would otherwise be walked as plain children. Unmerged nodes give each node's
     * own Text, joined with ", " when it holds several strings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
