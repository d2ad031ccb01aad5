/*
 * Holds the colors configuration, starting out as null.
 */
package app.lorroren.color

import com.allevan.leapmobile.lorroren.color.ColorsConfiguration
import content.recipe.ConfigurationHolder

class ColorsRecipeState : ConfigurationHolder<ColorsConfiguration>(null)
