/*
 * Specializes ConfigurationHolder for LocationConfiguration, passing null to its constructor.
 */
package app.location.support

import com.allevan.leapmobile.core.location.recipe.LocationConfiguration
import content.recipe.ConfigurationHolder

class LocationConfigurationHolder : ConfigurationHolder<LocationConfiguration>(null)
