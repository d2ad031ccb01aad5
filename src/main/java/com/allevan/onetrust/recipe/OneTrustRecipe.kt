package com.allevan.onetrust.recipe

import android.content.Context
import app.resolution.resolve
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable
import core.AppUtils
import kotlinx.serialization.json.Json
import onetrust.ConsentManager
import java.io.File

/**
 * The consent recipe: loads the consent configuration (storage location, domain, groups and the
 * aspects of each group) into the holder, then starts the consent manager with it.
 */
open class OneTrustRecipe(
    configHolder: OneTrustConfigurationHolder,
    private val context: Context,
    private val consentManager: ConsentManager,
) : ConfigLoadingRecipe<OneTrustConfiguration, OneTrustConfigurationHolder>(
    configHolder,
    { data -> AppUtils.getApp().resolve<Json>().decodeFromString(OneTrustConfiguration.serializer(), data) },
    { configuration, file -> file.writeText(configuration.serialize()) },
), Resettable {
    // Named like the feature's command ("OneTrust.ShowUI").
    override val key: ContentRecipeKey = ContentRecipeKey("OneTrust", 1)
    final override val recipeName: String = "onetrust"

    override suspend fun loadConfig(file: File) {
        super.loadConfig(file)
        consentManager.init(context, configurationHolder)
    }

    override fun reset() {
        configurationHolder.configuration.value = null
    }
}
