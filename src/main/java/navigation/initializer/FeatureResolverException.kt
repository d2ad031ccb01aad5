/*
 * Throwable that carries the feature key for which no initializer was found; its message includes
 * that key.
 */
package navigation.initializer

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey

class FeatureResolverException(val key: FeatureKey) : Throwable() {
    override val message: String
        get() = "[FeatureResolverException] Couldn't find Initializer associated" +
                " with key $key."
}
