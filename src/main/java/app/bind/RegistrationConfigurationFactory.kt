package app.bind

import registration2.RegistrationState
import registration2.RegistrationRecipe

/** Factory object responsible for creating instances of [RegistrationRecipe]. */
internal object RegistrationConfigurationFactory :
    (RegistrationState) -> RegistrationRecipe {

  /**
   * Each call creates a separate RegistrationRecipe over the holder that is passed in.
   */
  override operator fun invoke(configurationHolder: RegistrationState): RegistrationRecipe {
    return RegistrationRecipe(configurationHolder)
  }
}
