/*
 * Function object creating a new OneTrustRecipe from configuration holder, context and consent
 * manager on each call, in the argument shape ResolverLambda's type-0 branch supplies.
 */
package app.onetrust

import android.content.Context
import com.allevan.onetrust.recipe.OneTrustConfigurationHolder
import com.allevan.onetrust.recipe.OneTrustRecipe
import onetrust.ConsentManager

object OneTrustRecipeFactory : (OneTrustConfigurationHolder, Context, ConsentManager) -> OneTrustRecipe {

    override fun invoke(
        configHolder: OneTrustConfigurationHolder,
        context: Context,
        consentManager: ConsentManager
    ): OneTrustRecipe = OneTrustRecipe(
        configHolder,
        context,
        consentManager
    )
}
