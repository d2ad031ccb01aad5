package com.allevan.ticketmaster.recipe

import app.resolution.resolve
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable
import core.AppUtils
import kotlinx.serialization.json.Json

/**
 * The Ticketmaster content recipe: loads the connector's configuration (app name, consumer key,
 * region, environment, prebuilt modules) into the holder that the purchase and attraction
 * commands read (written for this build from its callers: ConfigHolderFactory, TicketmasterAssembly).
 */
open class TicketmasterSettings(
    configHolder: TicketmasterConfigurationHolder,
) : ConfigLoadingRecipe<TicketmasterConfiguration, TicketmasterConfigurationHolder>(
    configHolder,
    { data -> AppUtils.getApp().resolve<Json>().decodeFromString(TicketmasterConfiguration.serializer(), data) },
    { configuration, file -> file.writeText(configuration.serialize()) },
), Resettable {
    // Named like the feature's commands ("Ticketmaster.ShowPurchase").
    override val key: ContentRecipeKey = ContentRecipeKey("Ticketmaster", 1)
    final override val recipeName: String = "ticketmaster"

    override fun reset() {
        configurationHolder.configuration.value = null
    }
}
