/*
 * Holds the registration configuration, which starts as null until a recipe loads one.
 */
package registration2

import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import content.recipe.ConfigurationHolder

internal class RegistrationState : ConfigurationHolder<RegistrationConfiguration>(null)
