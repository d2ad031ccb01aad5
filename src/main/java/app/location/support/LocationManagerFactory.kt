package app.location.support

import android.content.Context
import app.location3.ContextLocationRecipe

/**
 * Two-argument factory that takes the Context first, then the configuration holder.
 */
object LocationManagerFactory :
        (Context, LocationConfigurationHolder) -> ContextLocationRecipe
{
    override fun invoke(p1: Context, p2: LocationConfigurationHolder): ContextLocationRecipe =
        ContextLocationRecipe(p1, p2)
}
