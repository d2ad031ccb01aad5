package app.bind

import android.content.Context
import registration2.ContextualRegistrationRecipe
import com.allevan.leapmobile.pelvalia.account.registration.recipe.RegistrationConfigurationHolder

/**
 * Takes the same holder as RegistrationConfigurationFactory plus a Context, and yields a new
 * ContextualRegistrationRecipe per call.
 */
internal object RegistrationRecipeFactory :
    (Context, RegistrationConfigurationHolder) -> ContextualRegistrationRecipe {

  override operator fun invoke(
      applicationContext: Context,
      configurationHolder: RegistrationConfigurationHolder,
  ): ContextualRegistrationRecipe {
    return ContextualRegistrationRecipe(applicationContext, configurationHolder)
  }
}
