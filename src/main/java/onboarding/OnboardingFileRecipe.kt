package onboarding

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

/**
 * The onboarding recipe read from the app's overrides directory (OnboardingAssembly's
 * "recipeOverride"), under the recipe name "lorroRen/onboarding".
 */
class OnboardingFileRecipe(
    private val context: Context,
    holder: OnboardingJson,
) : OnboardingRecipe(holder), AssetOverrides {
    override val assetPath: String = recipeName

    // Always loads from the overrides directory of the context instead of the given file.
    override suspend fun loadConfig(file: File) {
        super.loadConfig(getOverridesDirectory(context))
    }
}
