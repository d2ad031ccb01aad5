package app.onboarding

import rootview.RootViewConfigFileLoader

/**
 * Builds a new RootViewConfigFileLoader on each call from the given holder.
 */
internal object ConfigHolderFactoryCopy : (
    RootViewConfigurationHolder
) -> RootViewConfigFileLoader {
    override fun invoke(p1: RootViewConfigurationHolder): RootViewConfigFileLoader =
        RootViewConfigFileLoader(p1)
}
