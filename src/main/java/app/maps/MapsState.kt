package app.maps

import com.allevan.maps.recipe.MapsConfiguration
import content.recipe.ConfigurationHolder

/**
 * Holds the maps recipe's configuration (its locations); null until the recipe is applied.
 */
class MapsState : ConfigurationHolder<MapsConfiguration>(null)
