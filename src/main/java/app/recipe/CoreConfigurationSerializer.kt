package app.recipe

import com.allevan.leapmobile.core.recipe.CoreConfiguration
import content.recipe.ConfigurationHolder

/**
 * Holds the Core configuration; starts with none. All behaviour comes from the base class.
 */
class CoreConfigurationSerializer : ConfigurationHolder<CoreConfiguration>(null) {
}
