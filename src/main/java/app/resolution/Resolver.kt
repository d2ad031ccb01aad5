/*
 * Registry lookup contract: resolveInstance pairs the matched key with a possibly null instance;
 * collectDependencies gathers keys passing a predicate.
 */
package app.resolution

import container.registry.RegistrationKey
import container.api.ArgsBundle
import kotlin.reflect.KClass

/** Resolves instances of registered types. */
public interface Resolver {
    fun <T: Any> resolveInstance(klass: KClass<T>, tag: Any, args: ArgsBundle): Pair<RegistrationKey, T?>

    fun collectDependencies(predicate: (RegistrationKey) -> Boolean): ArrayList<RegistrationKey>
}
