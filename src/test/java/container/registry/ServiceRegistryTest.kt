/*
 * Exercises ServiceRegistry, which also serves as Resolver and Registry. Factories are registered
 * per type, lifetime and tag, and receive the resolver and the call's ArgsBundle. resolveInstance
 * returns a pair whose second part is the instance or null. unwrapInstance or
 * CoroutineBridge.unwrap turn that pair into a value or a ResolutionException. The tests cover
 * singleton caching and replacement, providers, tags, dependency listing, registration overloads,
 * the resolve extension, and assemblies. Assemblies bind once per class and wait in
 * pendingRegistrations until the caller runs their unbind step.
 */
package container.registry

import app.assembly.AssemblyCallback
import app.resolution.ResolutionException
import app.resolution.Resolver
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.resolution.resolve
import app.resolution.unwrapInstance
import bridge.CoroutineBridge
import container.api.ArgsBundle
import container.api.Registry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import qualifiers.ListQualifier

class ServiceRegistryTest {

    class Service(val name: String)

    /**
     * Defaults to the Unit tag, which every untagged registration here uses. Extra arguments are
     * packed in order into the ArgsBundle.
     */
    private fun ServiceRegistry.get(tag: Any = Unit, vararg args: Any?): Service =
        resolveInstance(Service::class, tag, ArgsBundle(*args)).unwrapInstance()

    @Test
    fun singletonIsCreatedOnceAndSharedByEveryResolve() {
        val registry = ServiceRegistry()
        var calls = 0
        /**
         * The counter shows the factory ran once across both resolves.
         */
        registry.register(Service::class, Lifetime.SINGLETON, Unit) { _, _ -> calls++; Service("one") }

        val first = registry.get()
        val second = registry.get()

        assertSame(first, second)
        assertEquals(1, calls)
    }

    @Test
    fun providerCreatesANewInstanceOnEveryResolveWithTheCallersArgs() {
        val registry = ServiceRegistry()
        // The factory receives each resolve's ArgsBundle, so each new instance takes that call's
        // first argument.
        registry.register(Service::class, Lifetime.PROVIDER, Unit) { _, args -> Service(args.values[0] as String) }

        val first = registry.get(Unit, "a")
        val second = registry.get(Unit, "b")

        assertNotSame(first, second)
        assertEquals("a", first.name)
        assertEquals("b", second.name)
    }

    @Test
    fun registeringTheSameTypeAndTagAgainReplacesTheEntryAndItsSingleton() {
        val registry = ServiceRegistry()
        registry.register(Service::class, Lifetime.SINGLETON, Unit) { _, _ -> Service("old") }
        assertEquals("old", registry.get().name)

        // Same type and same tag: the new factory replaces the old one, and the singleton cached
        // from the old one is not returned afterwards.
        registry.register(Service::class, Lifetime.SINGLETON, Unit) { _, _ -> Service("new") }

        assertEquals("new", registry.get().name)
    }

    @Test
    fun tagsKeepRegistrationsOfOneTypeApart() {
        val registry = ServiceRegistry()
        registry.register(Service::class, Lifetime.SINGLETON, Unit) { _, _ -> Service("untagged") }
        registry.register(Service::class, Lifetime.SINGLETON, "MySchedule") { _, _ -> Service("schedule") }
        registry.register(String::class, Lifetime.SINGLETON, "other") { _, _ -> "text" }

        assertEquals("untagged", registry.get().name)
        assertEquals("schedule", registry.get("MySchedule").name)
        // An unregistered tag yields null in the pair instead of throwing.
        assertNull(registry.resolveInstance(Service::class, "unknown", ArgsBundle()).second)

        // Lists only keys registered for Service. The String entry tagged other is not among them.
        val keys = registry.collectDependencies(ListQualifier(Service::class))
        assertEquals(setOf<Any>(Unit, "MySchedule"), keys.map { it.tag }.toSet())
    }

    @Test
    fun factoriesResolveTheirDependenciesThroughTheResolverTheyAreGiven() {
        val registry = ServiceRegistry()
        registry.register(String::class, Lifetime.SINGLETON, Unit) { _, _ -> "dep" }
        registry.register(Service::class, Lifetime.PROVIDER, Unit) { resolver, _ ->
            Service(CoroutineBridge.unwrap(resolver.resolveInstance(String::class, Unit, ArgsBundle())))
        }

        assertEquals("dep", registry.get().name)
        // The registry resolves itself as Registry, although this test registers nothing for that
        // type.
        assertSame(registry, registry.resolveInstance(Registry::class, Unit, ArgsBundle()).second)
        // The member produce and the companion produce both build the String through the registry.
        assertEquals("dep", TypeKey(String::class, registry as Resolver, Unit).produce())
        assertEquals("dep", TypeKey.produce(TypeKey(String::class, registry as Resolver, Unit)))
    }

    @Test
    fun anAssemblyIsLoadedOnlyOnce() {
        var binds = 0
        class CountingAssembly : AssemblyCallback {
            override fun bind(registry: ServiceRegistry) {
                binds++
                registry.register(Service::class, Lifetime.SINGLETON, Unit) { _, _ -> Service("asm") }
            }
        }
        val registry = ServiceRegistry()

        // Three instances of one class, across two calls, lead to a single bind.
        registry.addAssemblies(CountingAssembly(), CountingAssembly())
        registry.addAssemblies(CountingAssembly())

        assertEquals(1, binds)
        assertEquals("asm", registry.get().name)
    }

    @Test
    fun aMissingRegistrationThrowsResolutionExceptionNamingTypeAndTag() {
        val registry = ServiceRegistry()

        val untagged = assertThrows(ResolutionException::class.java) { registry.get() }
        // The message uses the type's simple name and mentions the tag only when the tag is not
        // Unit.
        assertEquals("Could not resolve type 'Service'.", untagged.message)

        val tagged = assertThrows(ResolutionException::class.java) { registry.get("MySchedule") }
        assertEquals("Could not resolve type 'Service' with tag 'MySchedule'.", tagged.message)

        assertThrows(ResolutionException::class.java) {
            // unwrap throws ResolutionException the same way for a missing registration.
            CoroutineBridge.unwrap(registry.resolveInstance(String::class, Unit, ArgsBundle()))
        }
        // With nothing registered, the dependency list is empty rather than an error.
        assertTrue(registry.collectDependencies(ListQualifier(Service::class)).isEmpty())
    }
}

/**
 * Registration overloads: a factory that takes only the resolver, and an untyped two-argument
 * lambda that must still return a Named.
 */
class RegistrationFormsTest {
    interface Named { val name: String }
    class Impl(override val name: String) : Named

    @Test
    fun factoriesMayTakeTheResolverAloneOrReturnASubtype() {
        val registry = ServiceRegistry()
        registry.register(String::class, Lifetime.SINGLETON, Unit) { "dep" }
        registry.register(Named::class, Lifetime.PROVIDER, "one") { resolver ->
            Impl(resolver.resolveInstance(String::class, Unit, ArgsBundle()).unwrapInstance())
        }
        val untyped: (Resolver, ArgsBundle) -> Any = { _, args -> Impl(args.values[0] as String) }
        // Declared as returning Any yet registered under Named; the Impl it returns is what the
        // resolve by Named relies on.
        registry.register(Named::class, Lifetime.PROVIDER, "two", untyped)

        assertEquals("dep", registry.resolveInstance(Named::class, "one", ArgsBundle()).unwrapInstance().name)
        assertEquals("x", registry.resolveInstance(Named::class, "two", ArgsBundle("x")).unwrapInstance().name)
    }
}

/**
 * addAssemblies binds each new assembly class at once and queues it in pendingRegistrations. The
 * second step, run here by hand, calls unbind, which can already resolve what bind registered.
 */
class AssemblyStepsTest {
    @Test
    fun boundAssembliesWaitInPendingRegistrationsForTheirSecondStep() {
        val started = mutableListOf<String>()
        class First : AssemblyCallback {
            override fun bind(registry: ServiceRegistry) {
                registry.register(String::class, Lifetime.SINGLETON, Unit) { "first" }
            }
            override fun unbind(registry: ServiceRegistry) {
                started += registry.resolveInstance(String::class, Unit, ArgsBundle()).unwrapInstance()
            }
        }
        class Second : AssemblyCallback {
            override fun bind(registry: ServiceRegistry) {}
        }
        val registry = ServiceRegistry()
        registry.addAssemblies(First(), Second(), First())

        // First appears twice and Second once, so two distinct classes give two pending entries.
        assertEquals(2, registry.pendingRegistrations.size)
        assertTrue(started.isEmpty())
        // First's unbind resolves first. Second declares no unbind, and the inherited one adds
        // nothing to started.
        registry.pendingRegistrations.forEach { it.assembly.unbind(registry) }
        registry.pendingRegistrations.clear()

        assertEquals(listOf("first"), started)
        registry.addAssemblies(First())
        // First was already bound, so nothing new is queued.
        assertTrue(registry.pendingRegistrations.isEmpty())
    }
}

class ResolveExtensionTest {
    @Test
    fun resolveTakesTheTypeFromTheCallSiteAndTheTagFromNamed() {
        val registry = ServiceRegistry()
        registry.register(String::class, Lifetime.SINGLETON, Unit) { "plain" }
        registry.register(String::class, Lifetime.SINGLETON, "named") { "tagged" }
        val resolver: Resolver = registry

        // The type comes from the declared variable type, and named supplies the tag.
        val plain: String = resolver.resolve()
        val tagged: String = resolver.resolve(named = "named")

        assertEquals("plain", plain)
        assertEquals("tagged", tagged)
        // Int has no registration, so resolve throws rather than returning null.
        assertThrows(ResolutionException::class.java) { resolver.resolve<Int>() }
    }
}
