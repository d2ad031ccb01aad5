/*
 * Specializes ConfigurationHolder for IPLocationConfiguration, passing null to its constructor.
 */
package app.iplocation

import content.recipe.ConfigurationHolder
import com.allevan.leapmobile.core.services.iplocation.IPLocationConfiguration

class IPLocationConfigurationHolder : ConfigurationHolder<IPLocationConfiguration>(null)
