/*
 * For each test, builds a ConcreteRootLayoutManager by hand from the app's feature resolver and
 * project info, a fresh onboarding state, a root state, a configuration holder and a condition
 * checker. The manager creates the layout, and the NavigationFragment it publishes is then shown
 * in an activity. showRoot returns whatever that fragment holds in its container, which the tests
 * expect to be either the sample feature or the onboarding container. One test then triggers the
 * card's action and checks that the page is stored as completed and that the sample feature
 * replaces the container.
 */
package com.allevan.leapmobile.lorroren.rootview

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.content.manager.ProjectInfo
import app.onboarding.RootViewConfigurationHolder
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.NavigationFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.leapmobile.lorroren.onboarding.recipe.OnboardingConfiguration
import com.allevan.leapmobile.lorroren.onboarding.ui.OnboardingContainerLayout
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment
import app.onboarding.maincard.MainActionCardPage
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardDataActionButton
import pagestore.CompletedPagesStore
import stores.storeOf
import app.lorroren.color.ColorsRecipeState
import com.allevan.leapmobile.lorroren.color.Color
import com.allevan.leapmobile.lorroren.color.ColorTheme
import com.allevan.leapmobile.lorroren.color.ColorsConfiguration
import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.sample.ui.SampleFragment
import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.leapmobile.core.conditions.ConditionSet
import conditionchecker.ConcreteConditionChecker
import kotlinx.serialization.json.JsonPrimitive
import parser.ConditionParser
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import navigation.initializer.FeatureResolver
import onboarding.OnboardingJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The root layout manager publishes a new root (a NavigationFragment, which the activity shows) that
 * presents the root recipe's feature (resolved through the app's feature resolver), or the
 * onboarding container when an onboarding page applies. The onboarding recipe's state is made
 * here, and so is the condition checker, knowing no condition, so each condition takes its fallback.
 */
@RunWith(RobolectricTestRunner::class)
class RootLayoutTest {
    /**
     * The order is needed here: the holder's configuration and the onboarding state are set before
     * the manager runs, and the published fragment is read from RootViewState.configuration only
     * after the manager runs, before it is attached.
     */
    private fun showRoot(onboarding: OnboardingJson): androidx.fragment.app.Fragment? {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val holder = RootViewConfigurationHolder()
        // The root recipe names the sample feature with the text "Welcome", which the feature path
        // is expected to display.
        holder.configuration = RootViewConfiguration(
            FeatureInfo(FeatureKey("LorroRen.Sample", 1), buildJsonObject { put("text", "Welcome"); put("imageName", "logo") })
        )
        // The checker's evaluator lookup always returns null, so no condition key is known and
        // every condition takes its fallback. The unconfined dispatcher runs the manager's
        // coroutines on the calling thread until they first suspend.
        val manager = ConcreteRootLayoutManager(
            container.resolve<FeatureResolver>(), onboarding, RootViewState(), holder,
            container.resolve<ProjectInfo>(), ConcreteConditionChecker(ConditionParser(), { _, _ -> null }, container.logger), CoroutineScope(Dispatchers.Unconfined),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Creates the layout against the activity's fragment manager, and its outcome is picked up
        // below from RootViewState.
        manager.createLayout(activity.supportFragmentManager, false)
        // Five rounds of a 50 ms sleep followed by a main-looper drain, about 250 ms in all, give
        // work running elsewhere time to post back and the looper time to run it.
        repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // Shown as the activity shows the published root (SetRootLayoutCoroutine).
        val navigation = RootViewState.configuration.value as NavigationFragment
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, navigation).commitNow()
        repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // Returns null if the navigation fragment has nothing in its container yet.
        return navigation.childFragmentManager.findFragmentById(navigation.containerId)
    }

    @Test
    fun withNoApplyingOnboardingPageTheRootPresentsTheRootFeature() {
        val onboarding = OnboardingJson()
        // An unknown condition key with a fallback of false, so the page never applies.
        val never = ConditionSet("never", mapOf("never" to ConditionInfo(ConditionInfo.Key("Unknown"), JsonPrimitive(true), fallback = false)))
        onboarding.onboardingState.value = OnboardingConfiguration(listOf(OnboardingPageInfo("welcome", OnboardingPageKey("LorroRen.MainActionCard", 1), conditionSet = never)))
        val root = showRoot(onboarding)
        // Because the only page does not apply, the root shows the recipe's feature directly.
        assertTrue(root is SampleFragment)
        val view = root!!.requireView() as ViewGroup
        // The sample view must have exactly one direct TextView child, since single() throws when
        // there are none or several.
        assertEquals("Welcome", (0 until view.childCount).map(view::getChildAt).filterIsInstance<TextView>().single().text)
    }

    @Test
    fun anApplyingOnboardingPageShowsTheOnboardingContainerFirstAndItsActionCompletesIt() {
        val onboarding = OnboardingJson()
        // The card's colors fall back to the theme's defaults (the shipped content has no colors recipe).
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val black = Color(0xFF000000.toInt(), null)
        AppUtils.getApp().resolve<ColorsRecipeState>().configuration.value = ColorsConfiguration(ColorTheme(DefaultColors(
            DefaultColors.Content(black), DefaultColors.TopBar(black, black),
            DefaultColors.StatusBar(DefaultColors.StatusBar.Style.LIGHT, DefaultColors.StatusBar.Style.DARK),
            DefaultColors.Text(black, black), DefaultColors.Shade(black), DefaultColors.Shade(black), DefaultColors.Shade(black),
        )))
        val card = buildJsonObject { put("title", "Hello"); put("text", "Welcome aboard"); put("backgroundImage", "logo") }
        // The container passes over a page whose conditions fail.
        val never = ConditionSet("never", mapOf("never" to ConditionInfo(ConditionInfo.Key("Unknown"), JsonPrimitive(true), fallback = false)))
        // The first page never applies, and the second carries no condition set, so the second is
        // expected to be the page shown.
        onboarding.onboardingState.value = OnboardingConfiguration(listOf(
            OnboardingPageInfo("done", MainActionCardPage.PAGE_KEY, card, never),
            OnboardingPageInfo("welcome", MainActionCardPage.PAGE_KEY, card),
        ))
        val root = showRoot(onboarding)
        assertTrue(root is OnboardingContainerLayout)
        // The container's context marks this as app onboarding and carries the root recipe's
        // feature key in its redirection.
        val context = (root as OnboardingContainerLayout).onboardingContext
        assertTrue(context.isAppOnboarding)
        assertEquals(FeatureKey("LorroRen.Sample", 1), context.redirectionHash!!.featureKey)
        // The container shows the page its LayoutFactory (MainActionCardPage) builds.
        assertEquals(null, root.childFragmentManager.findFragmentByTag("done"))
        val page = root.childFragmentManager.findFragmentByTag("welcome") as MainActionCardFragment
        assertEquals("Hello", page.binding.onboardingMainCardTitleView.text.toString())

        // The card's action done, the page is recorded as completed and, the last page done, the
        // root recipe's feature takes the container's place.
        val rootFragments = root.parentFragmentManager
        // Read now, while the container is still attached, because once it is replaced, asking it
        // for its parent manager would throw.
        val place = root.id
        // The "Complete" action is the one whose outcome the following lines check: the page
        // stored as completed and the container gone.
        page.launchAction(MainActionCardDataActionButton.Action("Complete"))
        repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(CompletedPagesStore(storeOf(AppUtils.getApp().resolve<UrlPlaceholderResolver>().installationStore)).completedPages.value.contains("welcome"))
        // The same container id in the activity's manager now holds the sample feature in place of
        // the onboarding container.
        assertTrue(rootFragments.findFragmentById(place) is SampleFragment)
    }

    @Test
    fun anOnboardingPageNoFactoryBuildsIsSkippedAndTheFeatureTakesTheRoot() {
        val onboarding = OnboardingJson()
        // The page is given no params and no condition set, and the test expects it not to be
        // built, so the root falls through to the feature.
        onboarding.onboardingState.value = OnboardingConfiguration(listOf(OnboardingPageInfo("welcome", OnboardingPageKey("LorroRen.MainActionCard", 1))))
        assertTrue(showRoot(onboarding) is SampleFragment)
    }
}
