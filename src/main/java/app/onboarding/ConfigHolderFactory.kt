/*
 * Stateless singleton function that builds a new RootViewConfigFileLoader around whichever
 * configuration holder it is given.
 */
package app.onboarding

import rootview.RootViewConfigFileLoader

internal object ConfigHolderFactory : (
    RootViewConfigurationHolder
) -> RootViewConfigFileLoader {
    override fun invoke(configurationHolder: RootViewConfigurationHolder): RootViewConfigFileLoader =
        RootViewConfigFileLoader(configurationHolder)
}
