/*
 * Function object building a ConfigurationHolder from its three arguments in order; this
 * (OneTrustConfigurationHolder, Context, ConsentManager) shape is the one ResolverLambda's type-0
 * branch can call with resolved instances.
 */
package app.onetrust

import android.content.Context
import com.allevan.onetrust.recipe.ConfigurationHolder
import com.allevan.onetrust.recipe.OneTrustConfigurationHolder
import onetrust.ConsentManager

object ConfigurationHolderFactory : (OneTrustConfigurationHolder, Context, ConsentManager) -> ConfigurationHolder {

    override fun invoke(
        oneTrustConfigurationHolder: OneTrustConfigurationHolder,
        context: Context,
        consentManager: ConsentManager
    ): ConfigurationHolder = ConfigurationHolder(
        oneTrustConfigurationHolder,
        context,
        consentManager
    )
}
