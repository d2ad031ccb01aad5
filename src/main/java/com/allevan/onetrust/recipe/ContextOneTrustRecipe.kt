package com.allevan.onetrust.recipe

import android.content.Context
import content.recipe.AssetOverrides
import onetrust.ConsentManager
import java.io.File

/**
 * The consent recipe read from the app's own assets (under its recipe name) instead of the
 * downloaded content, like the other recipes' overrides.
 */
class ContextOneTrustRecipe(
    private val context: Context,
    configHolder: OneTrustConfigurationHolder,
    consentManager: ConsentManager,
) : OneTrustRecipe(configHolder, context, consentManager), AssetOverrides {
    override val assetPath: String = recipeName

    override suspend fun loadConfig(file: File) {
        super.loadConfig(getOverridesDirectory(context))
    }
}
