package app.lorroren.links

import com.allevan.leapmobile.lorroren.links.LinksConfiguration
import content.recipe.ConfigurationHolder

/**
 * Starts with no configuration. The same holder feeds every links factory (the links recipe's
 * state, also named LinksRecipeState by its callers).
 */
class LinksConfigurationHolder : ConfigurationHolder<LinksConfiguration>(null)
