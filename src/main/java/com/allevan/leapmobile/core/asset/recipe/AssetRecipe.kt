package com.allevan.leapmobile.core.asset.recipe

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import content.recipe.ConfigLoadingRecipe
import content.recipe.ConfigurationHolder
import content.recipe.Resettable
import kotlinx.serialization.json.Json
import java.io.File

/** Holds the assets recipe's configuration; none until the recipe is loaded. */
class AssetConfigurationHolder : ConfigurationHolder<AssetConfiguration>(null)

/** The assets recipe ("Core.Assets", folder core/assets): the project's asset list. */
class AssetRecipe(configHolder: AssetConfigurationHolder, json: Json) :
    ConfigLoadingRecipe<AssetConfiguration, AssetConfigurationHolder>(
        configurationHolder = configHolder,
        loader = { json.decodeFromString(AssetConfiguration.serializer(), it) },
        write = { config: AssetConfiguration, file: File -> file.writeText(config.serialize()) },
    ), Resettable {

    override val key = ContentRecipeKey(name = "Core.Assets", version = 1)

    override val recipeName: String = "core/assets"

    override fun reset() {
        configurationHolder.state.value = null
    }
}
