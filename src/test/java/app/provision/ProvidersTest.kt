/*
 * Checks Providers.provide and ProviderBinding against a real ServiceRegistry. provide resolves
 * the dependency registered under the given tag and passes it to the factory, and throws
 * ResolutionException when nothing is registered. A one-argument ProviderBinding receives the
 * registry as its Resolver.
 */
package app.provision

import app.di.bindings.ProviderBinding
import app.resolution.ResolutionException
import app.resolution.Resolver
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.jvm.internal.FunctionReferenceImpl

class ProvidersTest {

    class Dep(val name: String)

    @Test
    fun resolvesUnderTheTagAndAppliesTheFactory() {
        val registry = ServiceRegistry()
        registry.register(Dep::class, Lifetime.SINGLETON, "t") { _, _ -> Dep("tagged") }
        /**
         * The "t" tag picks the registration above, so the factory sees Dep("tagged").
         */
        val made = Providers.provide(registry, Dep::class, "t", ArgsBundle(), { d: Dep -> "made from ${d.name}" })
        assertEquals("made from tagged", made)
    }

    @Test(expected = ResolutionException::class)
    fun nothingRegisteredThrowsBeforeTheFactoryRuns() {
        Providers.provide(ServiceRegistry(), Dep::class, Unit, ArgsBundle(), { _: Dep -> error("not called") })
    }

    /** A one-argument constructor reference, as the tables are handed one. */
    private class Wrap(val resolver: Resolver)
    /**
     * Arity 1 and the JVM constructor signature describe Wrap's constructor; invoke builds a Wrap
     * from the single argument it receives.
     */
    private object WrapRef : FunctionReferenceImpl(1, Wrap::class.java, "<init>", "<init>(Lapp/resolution/Resolver;)V", 0),
        (Resolver) -> Any? {
        override fun invoke(p1: Resolver): Any? = Wrap(p1)
    }

    @Test
    fun providerBindingCaseOneHandsTheRegisteredResolverToTheReference() {
        val registry = ServiceRegistry()
        registry.register(Resolver::class, Lifetime.SINGLETON, Unit) { r, _ -> r }
        // The ProviderBinding with 1 hands the reference the resolver r that the registry passes
        // in.
        registry.register(Wrap::class, Lifetime.PROVIDER, Unit) { r, a -> ProviderBinding(WrapRef, 1)(r, a) as Wrap }
        val wrap = registry.resolveInstance(Wrap::class, Unit, ArgsBundle()).second!!
        // The Resolver registration returns the r it is given, so the Wrap holds the registry
        // itself.
        assertSame(registry, wrap.resolver)
    }
}
