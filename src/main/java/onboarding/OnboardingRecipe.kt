package onboarding

import app.serialization.ComponentSerializable
import app.serialization.decodeFromString
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.data.writeToPath
import com.allevan.leapmobile.lorroren.onboarding.recipe.OnboardingConfiguration
import content.recipe.BaseContentRecipe
import content.recipe.ContentRecipe
import java.io.File

/**
 * The onboarding recipe (OnboardingAssembly's "recipe"): parses the [OnboardingConfiguration] of
 * the content and keeps it in the [OnboardingJson] holder, which the root layout reads.
 */
open class OnboardingRecipe(
    private val holder: OnboardingJson
) : BaseContentRecipe<OnboardingConfiguration>(
    loader = ComponentSerializable.Companion::decodeFromString,
    write = OnboardingConfiguration::writeToPath,
) {
    override val key: ContentRecipeKey = ContentRecipeKey("LorroRen.Onboarding", 1)

    override val recipeName: String = "lorroRen/onboarding"

    override suspend fun loadConfig(file: File) {
        // If reading or decoding throws, the holder keeps its configuration.
        holder.onboardingState.value = ContentRecipe.configFile(file).readText().let(loader)
    }
}
