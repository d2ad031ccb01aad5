package app.maps

import app.compat.ConfigHolder
import com.allevan.maps.recipe.MapsConfiguration

/**
 * Starts with no configuration; null means nothing is loaded, and MapsRepository then reports no
 * locations.
 */
class MapsState : ConfigHolder<MapsConfiguration?>(null)
