/*
 * Function object that takes an Android Context and a LocationConfigurationHolder and builds a new
 * ContextLocationRecipe on every call.
 */
package app.location.support

import android.content.Context
import app.location3.ContextLocationRecipe

object LocationManagerFactory :
        (Context, LocationConfigurationHolder) -> ContextLocationRecipe
{
    override fun invoke(context: Context, configurationHolder: LocationConfigurationHolder): ContextLocationRecipe =
        ContextLocationRecipe(context, configurationHolder)
}
