package app.bind

import app.recipestore.RecipeStore
import app.storage3.LocalStorage
import com.allevan.leapmobile.pelvalia.account.registration.recipe.RegistrationConfigurationHolder

/**
 * A factory responsible for creating instances of [RecipeStore] from a [LocalStorage] and a
 * [RegistrationConfigurationHolder].
 */
internal object RecipeStoreFactory :
    (LocalStorage, RegistrationConfigurationHolder) -> RecipeStore {

  /**
   * Each call yields a distinct RecipeStore. RecipeStoreFactoryCopy builds the same type from the
   * same inputs.
   */
  override operator fun invoke(
      localStorage: LocalStorage,
      configurationHolder: RegistrationConfigurationHolder,
  ): RecipeStore {
    return RecipeStore(localStorage, configurationHolder)
  }
}
