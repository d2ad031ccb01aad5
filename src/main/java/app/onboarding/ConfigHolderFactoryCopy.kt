/*
 * Same as ConfigHolderFactory: a stateless singleton function wrapping the given configuration
 * holder in a new RootViewConfigFileLoader.
 */
package app.onboarding

import rootview.RootViewConfigFileLoader

internal object ConfigHolderFactoryCopy : (
    RootViewConfigurationHolder
) -> RootViewConfigFileLoader {
    override fun invoke(configurationHolder: RootViewConfigurationHolder): RootViewConfigFileLoader =
        RootViewConfigFileLoader(configurationHolder)
}
