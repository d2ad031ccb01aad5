/*
 * Function object that creates a new LocationRecipe around the given LocationConfigurationHolder
 * each time it is called.
 */
package app.location.support

import app.location3.LocationRecipe

object LocationConfigurationFactory :
        (LocationConfigurationHolder) -> LocationRecipe
{
    override fun invoke(configurationHolder: LocationConfigurationHolder): LocationRecipe =
        LocationRecipe(configurationHolder)
}
