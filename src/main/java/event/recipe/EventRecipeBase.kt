package event.recipe

import com.allevan.leapmobile.event.recipe.EventConfiguration
import content.recipe.ConfigurationHolder

/**
 * Passes null to ConfigurationHolder and adds no members of its own.
 */
class EventRecipeBase: ConfigurationHolder<EventConfiguration>(null)
