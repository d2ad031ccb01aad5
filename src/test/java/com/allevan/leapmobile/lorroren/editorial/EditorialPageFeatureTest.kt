package com.allevan.leapmobile.lorroren.editorial

import androidx.test.core.app.ApplicationProvider
import com.allevan.leapmobile.lorroren.editorial.ui.EditorialPageFragment
import container.api.ArgsBundle
import core.AppUtils
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import navigation.initializer.FeatureInitializerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipe.RecipeOverrideSource
import recipe.RecipeSource

/**
 * In the started app, the editorial page feature shows the page file of the applied editorial
 * recipe; the recipe's override reads the app's own copy, not the folder it is given.
 */
@RunWith(RobolectricTestRunner::class)
class EditorialPageFeatureTest {

    private val params = Json.parseToJsonElement("""{"fileName":"about.html","analytics":{"screenName":"About"}}""")

    private fun feature(): FeatureInitializer {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        return AppUtils.getApp().resolveInstance(FeatureInitializer::class, EditorialPageFeature.FEATURE_KEY, ArgsBundle()).second!!
    }

    private fun folderWithPage(): File = Files.createTempDirectory("editorial").toFile().also {
        File(it, "about.html").writeText("<html><body>About</body></html>")
    }

    @Test
    fun thePageOfTheAppliedRecipeIsShown() {
        val feature = feature()
        val folder = folderWithPage()
        runBlocking { AppUtils.getApp().resolveInstance(RecipeSource::class, "recipe", ArgsBundle()).second!!.apply(folder) }

        val fragment = feature.createDialogFragment(params) as EditorialPageFragment
        assertEquals("file://" + File(folder, "about.html").path, fragment.data.url)
        assertEquals("about.html", fragment.getRedirectionHash().identifier)
    }

    @Test
    fun theOverrideReadsTheAppsCopyInsteadOfTheGivenFolder() {
        val feature = feature()
        // The app ships no editorial pages, so the page in the given folder is not found.
        runBlocking { AppUtils.getApp().resolveInstance(RecipeOverrideSource::class, "recipeOverride", ArgsBundle()).second!!.apply(folderWithPage()) }
        assertThrows(FeatureInitializerException.NoDialogFragmentException::class.java) { feature.createDialogFragment(params) }
    }
}
