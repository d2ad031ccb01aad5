package com.allevan.ticketmaster.recipe

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

/**
 * The Ticketmaster recipe read from the app's own assets (under its recipe name) instead of the
 * downloaded content, like the other recipes' overrides (written for this build from its caller
 * ContextConfigFactory).
 */
class TicketmasterContextConfig(
    private val context: Context,
    configHolder: TicketmasterConfigurationHolder,
) : TicketmasterSettings(configHolder), AssetOverrides {
    override val assetPath: String = recipeName

    override suspend fun loadConfig(file: File) {
        super.loadConfig(getOverridesDirectory(context))
    }
}
