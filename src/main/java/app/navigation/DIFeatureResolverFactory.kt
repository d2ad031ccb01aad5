/*
 * Zero-argument factory object whose invoke builds a fresh DIFeatureResolver on every call.
 */
package app.navigation

import com.allevan.leapmobile.lorroren.navigation.feature.DIFeatureResolver

internal object DIFeatureResolverFactory: () -> DIFeatureResolver {

    override fun invoke(): DIFeatureResolver {
        return DIFeatureResolver()
    }
}
