package app.maps

import content.recipe.ConfigurationHolder
import com.allevan.maps.recipe.MapsConfiguration

/**
 * Starts with no configuration; null means nothing is loaded, and MapsRepository then reports no
 * locations.
 */
class MapsState : ConfigurationHolder<MapsConfiguration>(null)
