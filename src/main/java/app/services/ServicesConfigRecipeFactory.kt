/*
 * Builds a ServicesConfigRecipe for a holder, usable wherever a plain function type is expected.
 */
package app.services

object ServicesConfigRecipeFactory : (ServicesConfigurationHolder) -> ServicesConfigRecipe {
    override fun invoke(holder: ServicesConfigurationHolder): ServicesConfigRecipe =
        ServicesConfigRecipe(holder)
}
