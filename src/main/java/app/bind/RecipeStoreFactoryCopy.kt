/*
 * Builds a new RecipeStore from the local storage and registration configuration holder on each
 * call, in the same way as RecipeStoreFactory, and holds no state.
 */
package app.bind

import app.recipestore.RecipeStore
import app.storage3.LocalStorage
import com.allevan.leapmobile.pelvalia.account.registration.recipe.RegistrationConfigurationHolder

internal object RecipeStoreFactoryCopy :
    (LocalStorage, RegistrationConfigurationHolder) -> RecipeStore {

  override operator fun invoke(
      localStorage: LocalStorage,
      configurationHolder: RegistrationConfigurationHolder,
  ): RecipeStore {
    return RecipeStore(localStorage, configurationHolder)
  }
}
