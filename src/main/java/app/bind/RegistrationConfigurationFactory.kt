package app.bind

import com.allevan.leapmobile.pelvalia.account.registration.recipe.RegistrationConfigurationHolder
import registration2.RegistrationRecipe

/** Factory object responsible for creating instances of [RegistrationRecipe]. */
internal object RegistrationConfigurationFactory :
    (RegistrationConfigurationHolder) -> RegistrationRecipe {

  /**
   * Each call creates a separate RegistrationRecipe over the holder that is passed in.
   */
  override operator fun invoke(configurationHolder: RegistrationConfigurationHolder): RegistrationRecipe {
    return RegistrationRecipe(configurationHolder)
  }
}
