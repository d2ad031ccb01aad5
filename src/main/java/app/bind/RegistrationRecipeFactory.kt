/*
 * Builds a new ContextualRegistrationRecipe from the given Android context and registration state
 * on each call; the factory stores neither argument.
 */
package app.bind

import android.content.Context
import registration2.ContextualRegistrationRecipe
import registration2.RegistrationState

internal object RegistrationRecipeFactory :
    (Context, RegistrationState) -> ContextualRegistrationRecipe {

  override operator fun invoke(
      applicationContext: Context,
      configurationHolder: RegistrationState,
  ): ContextualRegistrationRecipe {
    return ContextualRegistrationRecipe(applicationContext, configurationHolder)
  }
}
