package app.ui

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleConfiguration
import content.recipe.ConfigurationHolder

/**
 * Holds the text style configuration the recipe last loaded; null until one is loaded.
 */
class TextStyleConfigurationHolder : ConfigurationHolder<TextStyleConfiguration>(null)
