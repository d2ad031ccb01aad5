/*
 * Works against the app's own container. One test publishes a one-page onboarding configuration
 * and reads the pending flow before and after that page is recorded as completed in the
 * installation store. It then asks the since-last-completion evaluator about several waits. The
 * other test builds the ad page twice: first from two candidate ads, of which the factory must
 * keep the one whose image exists, and then from a single unusable ad, which must throw.
 */
package com.allevan.leapmobile.lorroren.onboarding

import androidx.test.core.app.ApplicationProvider
import app.onboarding.maincard.MainActionCardPage
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import com.allevan.leapmobile.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import com.allevan.leapmobile.lorroren.onboarding.recipe.OnboardingConfiguration
import conditionchecker.ConditionEvaluator
import core.AppUtils
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import onboarding.OnboardingJson
import onboardingflow.OnboardingPendingFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import com.allevan.leapmobile.lorroren.onboarding.ads.DalvoNexPageFactory
import com.allevan.leapmobile.lorroren.onboarding.ads.ui.DalvoNexFragment
import kotlinx.serialization.json.JsonArray
import lorroren.onboarding.BaseLayoutFactory
import lorroren.onboarding.LayoutFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pagestore.CompletedPagesStore
import stores.storeOf

/**
 * The app's onboarding as OnboardingAssembly registers it: a page whose condition asks for it not
 * to be completed yet is pending until it is completed; the since-last-completion condition then
 * waits its time; the ad page takes only an ad whose image the app can show.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPendingPagesTest {
    @Test
    fun aCompletedPageLeavesThePendingPagesAndItsSinceLastConditionWaits() {
        // The returned context is discarded, so the call only makes sure the test application
        // exists before the container is used.
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        // The page applies while the completion condition for "welcome" with completed=false
        // holds, and false is its fallback answer.
        val open = ConditionInfo(
            OnboardingPageCompletionCondition.conditionKey,
            buildJsonObject { put("pageId", "welcome"); put("completed", false) },
            fallback = false,
        )
        container.resolve<OnboardingJson>().onboardingState.value = OnboardingConfiguration(
            listOf(OnboardingPageInfo("welcome", MainActionCardPage.PAGE_KEY, conditionSet = ConditionSet("open", mapOf("open" to open)))),
        )
        val pending = container.resolve<OnboardingPendingFlow>()
        assertEquals(listOf("welcome"), pending.pendingPages().map { it.id })

        // Records "welcome" as completed through a store wrapped around the installation store,
        // and the very next pendingPages call must already leave it out.
        CompletedPagesStore(storeOf(container.resolve<UrlPlaceholderResolver>().installationStore)).complete("welcome")
        assertEquals(emptyList<String>(), pending.pendingPages().map { it.id })

        // Resolves the evaluator registered under the since-last-completion key, keyed like the
        // other evaluators.
        val sinceLast = container.resolve<ConditionEvaluator>(SinceLastPageCompletionCondition.conditionKey)
        // The page was completed just now, so a 3600-second wait has not passed and the result is
        // false, while a 0-second wait has passed and gives true.
        assertFalse(sinceLast.evaluate(buildJsonObject { put("pageId", "welcome"); put("seconds", 3600) }))
        assertTrue(sinceLast.evaluate(buildJsonObject { put("pageId", "welcome"); put("seconds", 0) }))
        // For a page that was never completed, the condition holds even with a 3600-second wait.
        assertTrue(sinceLast.evaluate(buildJsonObject { put("pageId", "other"); put("seconds", 3600) }))
    }

    @Test
    fun theAdPageTakesAnAdWhoseImageTheAppHasAndWithoutOneCantBeShown() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        // The layout factory registered under the ad page's key.
        val factory = AppUtils.getApp().resolve<LayoutFactory>(DalvoNexPageFactory.pageKey)
        // Builds one ad entry whose image name also serves as its analytics item name and id, so
        // the two ads differ only by image.
        fun ad(image: String) = buildJsonObject {
            put("analytics", buildJsonObject { put("itemName", image); put("itemId", image) })
            put("image", image); put("accessibilityLabel", "Ad"); put("weight", 1); put("autoCloseTimeout", 5)
        }
        // Of the two ads only "arrow_right" names an image the app has, so the factory must skip
        // the first ad and build the page from the second.
        val page = factory.createLayout("ad", buildJsonObject { put("ads", JsonArray(listOf(ad("no_such_image"), ad("arrow_right")))) })
        assertEquals("arrow_right", (page as DalvoNexFragment).data.image)
        // When no ad has a usable image, createLayout throws RequirementsException rather than
        // returning a page.
        assertThrows(BaseLayoutFactory.LayoutException.RequirementsException::class.java) {
            factory.createLayout("ad", buildJsonObject { put("ads", JsonArray(listOf(ad("no_such_image")))) })
        }
    }
}
