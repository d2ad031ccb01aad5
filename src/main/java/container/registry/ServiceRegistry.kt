package container.registry

import container.api.ArgsBundle
import container.api.Registry
import app.assembly.AssemblyCallback
import app.assembly.AssemblyKey
import app.resolution.Resolver
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

/**
 * Service registry responsible for storing and resolving service registrations.
 *
 * Registration data is protected by a read/write lock: lookups take the shared
 * read lock, while registration mutations are performed under the exclusive write lock.
 *
 * The registry also maintains bookkeeping of loaded [AssemblyCallback] instances
 * to prevent duplicate loading.
 */
class ServiceRegistry : Registry, Resolver {

    /** Synchronizes concurrent access to [registrations]. */
    private val lock = ReentrantReadWriteLock()

    /** All object registrations by key. */
    private val registrations = mutableMapOf<RegistrationKey, Registration<*>>()

    /** Keys of the assemblies that have already been loaded. */
    private val loadedAssemblies = mutableSetOf<AssemblyKey>()

    /**
     * Assemblies bound by [addAssemblies] whose [AssemblyCallback.unbind] step has not run yet, in
     * load order. The owner runs that step once every assembly is bound, then clears the list.
     */
    val pendingRegistrations = mutableListOf<AssemblyKey>()

    override fun <T : Any> register(
        createdType: KClass<out T>,
        lifetime: Lifetime,
        tag: Any,
        factory: (Resolver, ArgsBundle) -> T
    ): RegistrationKey {
        val key = RegistrationKey(createdType, tag)
        val registration = Registration(lifetime, factory)

        // Registering the same type and tag again replaces the entry, and any singleton already
        // created by the old entry is dropped.
        lock.write { registrations[key] = registration }

        return key
    }

    override fun <T : Any> resolveInstance(createdType: KClass<T>, tag: Any, args: ArgsBundle): Pair<RegistrationKey, T?> {
        val key = RegistrationKey(createdType, tag)
        // A Registry request always returns this registry without a lookup, so a registration
        // stored under Registry::class is never reached.
        if (createdType == Registry::class) return Pair(key, this as T)
        // The read lock covers only the map lookup. Factories run outside it, so they can resolve
        // or register other services. A ReentrantReadWriteLock cannot upgrade a held read lock to
        // the write lock.
        val registration = lock.read { registrations[key] as Registration<T>? }
            ?: return Pair(key, null)

        val obj = when (val state = registration.state) {
            is Registration.Initialized -> state.value
            is Registration.Uninitialized -> when (registration.lifetime) {
                // Each call creates a new instance.
                Lifetime.PROVIDER -> registration.factory(this, args)
                // The state is re-checked under the registration's monitor, so concurrent first
                // resolves create the singleton only once. Only the first call's args reach the
                // factory.
                Lifetime.SINGLETON -> synchronized(registration) {
                    when (val state2 = registration.state) {
                        is Registration.Initialized -> state2.value
                        is Registration.Uninitialized -> {
                            registration.factory(this, args).also { value ->
                                registration.state = Registration.Initialized(value)
                            }
                        }
                    }
                }
            }
        }
        return Pair(key, obj)
    }

    override fun collectDependencies(predicate: (RegistrationKey) -> Boolean): ArrayList<RegistrationKey> {
        // filterTo copies the matching keys, so the result stays usable after the lock is released.
        lock.read { return registrations.keys.filterTo(ArrayList(), predicate) }
    }

    /**
     * Loads [AssemblyCallback] instances into the registry and executes their
     * registration callbacks.
     *
     * Each [AssemblyCallback] that has not been loaded yet gets [AssemblyCallback.bind]
     * called with this registry as the destination and is then marked as loaded.
     * Previously loaded [AssemblyCallback] instances are skipped.
     *
     * @param assemblies Assemblies to load.
     */
    fun addAssemblies(vararg assemblies: AssemblyCallback) {
        assemblies.forEach { asm ->
            if (AssemblyKey(asm) !in loadedAssemblies) {
                // The assembly is marked loaded only after bind returns. If bind throws, a later
                // call retries it.
                asm.bind(this)
                loadedAssemblies.add(AssemblyKey(asm))
                pendingRegistrations.add(AssemblyKey(asm))
            }
        }
    }

    companion object
}
