package com.allevan.leapmobile.lorroren.editorial

import android.content.Context
import editorial.EditorialFileSource
import java.io.File
import recipe.RecipeOverrideSource

/**
 * The editorial recipe read from the app's assets: its pages are the assets under the recipe's
 * path, copied to the overrides directory, whatever folder it is given.
 */
class RecipeOverrideResolver(
    private val context: Context,
    fileSource: EditorialFileSource,
) : RecipeFactory(fileSource), RecipeOverrideSource {

    override val assetPath: String = path

    override suspend fun loadConfig(file: File) = super.loadConfig(getOverridesDirectory(context))
}
