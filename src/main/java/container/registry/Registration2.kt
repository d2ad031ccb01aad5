package container.registry

import container.api.ArgsBundle
import app.resolution.Resolver

/**
 * Holds metadata about a registered dependency.
 *
 * Each registration defines:
 * - How the object is created (via [factory])
 * - Its [Lifetime] behavior
 * - Its current lazy initialization [state]
 *
 * Instances are managed internally by [ServiceRegistry] and used
 * during dependency resolution.
 *
 * @property lifetime The lifecycle scope of the object.
 * @property factory The constructor function used to create the instance.
 */
internal class Registration<T : Any>(
    val lifetime: Lifetime,
    val factory: (Resolver, ArgsBundle) -> T
) {
    /**
     * Current lazy initialization state.
     * Uninitialized by default; replaced with [Initialized] once a singleton instance is created.
     */
    var state: State<T> = Uninitialized()

    /**
     * Represents the lazy lifecycle state of a registered service.
     */
    sealed interface State<out T : Any>

    /**
     * Indicates that the service has not yet been created.
     */
    class Uninitialized<T : Any> : State<T>

    /**
     * Indicates that the service has already been instantiated.
     * @property value The created service instance.
     */
    class Initialized<T : Any>(val value: T) : State<T>
}
