/*
 * Holds the services configuration, with null as its initial value.
 */
package app.services

import content.recipe.ConfigurationHolder
import com.allevan.leapmobile.core.services.manager.ServicesConfiguration

class ServicesConfigurationHolder : ConfigurationHolder<ServicesConfiguration>(null)
