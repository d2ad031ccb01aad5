@file:JvmName("FeatureRegistration")

package navigation.initializer

import app.resolution.Resolver
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import container.api.Registry
import container.registry.Lifetime
import container.registry.RegistrationKey

/**
 * Registers the initializer of one feature under its [key]: DIFeatureResolver looks a recipe's
 * feature up as a [FeatureInitializer] tagged with the feature's key (name and version).
 */
fun Registry.registerFeature(key: FeatureKey, factory: () -> FeatureInitializer): RegistrationKey =
    register(FeatureInitializer::class, Lifetime.PROVIDER, key) { _: Resolver -> factory() }
