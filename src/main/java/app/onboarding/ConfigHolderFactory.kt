package app.onboarding

import rootview.RootViewConfigFileLoader

/**
 * Function object that wraps a holder in a new RootViewConfigFileLoader.
 */
internal object ConfigHolderFactory : (
    RootViewConfigurationHolder
) -> RootViewConfigFileLoader {
    override fun invoke(p1: RootViewConfigurationHolder): RootViewConfigFileLoader =
        RootViewConfigFileLoader(p1)
}
