/*
 * Wraps constant lambdas and suppliers in the invoker types and calls them with a resolver and an
 * ArgsBundle, either directly or as a ServiceRegistry factory. The tests count how often a factory
 * runs under each lifetime, show that the resolver and arguments are ignored, and show that
 * arguments of the wrong type throw ClassCastException.
 */
package app.bind

import app.di2.NoArgumentInvoker
import app.di7.ConstantLambda
import app.resolution.Resolver
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

/** The no-argument definition invokers, run as the registry runs a registration's factory. */
class InvokerTablesTest {

    /**
     * An empty class, so results are compared only by identity.
     */
    class Made

    @Test
    fun constantLambdaFactoryRunsPerResolveForProviderAndOnceForSingleton() {
        val registry = ServiceRegistry()
        // Counts factory runs across both registrations below.
        var calls = 0
        val provider = ConstantLambda({ calls++; Made() }, 0)
        registry.register(Made::class, Lifetime.PROVIDER, "p") { r, a -> provider(r, a) as Made }
        val first = registry.resolveInstance(Made::class, "p", ArgsBundle()).second
        val second = registry.resolveInstance(Made::class, "p", ArgsBundle()).second
        assertNotSame(first, second)
        // Each PROVIDER resolve runs the factory again, so two resolves give two runs and two
        // distinct objects.
        assertEquals(2, calls)

        val single = ConstantLambda({ calls++; Made() }, 3)
        registry.register(Made::class, Lifetime.SINGLETON, "s") { r, a -> single(r, a) as Made }
        val s1 = registry.resolveInstance(Made::class, "s", ArgsBundle()).second
        val s2 = registry.resolveInstance(Made::class, "s", ArgsBundle()).second
        assertSame(s1, s2)
        // The SINGLETON factory runs once for two resolves, so the count goes from 2 to 3.
        assertEquals(3, calls)
    }

    @Test
    fun noArgumentInvokerIgnoresResolverAndArgsInEveryKind() {
        val registry: Resolver = ServiceRegistry()
        val made = Made()
        // A negative kind gives the same result as 0 and 1.
        for (kind in listOf(0, 1, -7)) {
            assertSame(made, NoArgumentInvoker({ made }, kind)(registry, ArgsBundle("unused", 1)))
        }
    }

    @Test
    fun providerInvokerCallsSupplierForEveryKind() {
        val registry = ServiceRegistry()
        for (kind in 0..2) {
            assertEquals("v$kind", ProviderInvoker({ "v$kind" }, kind)(registry, ArgsBundle()))
        }
    }

    @Test(expected = ClassCastException::class)
    fun providerInvokerRejectsAReceiverThatIsNoResolver() {
        // A String passed where the resolver goes fails the cast before the supplier is called.
        ProviderInvoker({ "never" }, 0)("not a resolver", ArgsBundle())
    }

    @Test(expected = ClassCastException::class)
    fun providerInvokerRejectsArgsThatAreNoBundle() {
        // A List passed where the ArgsBundle goes fails the same way.
        ProviderInvoker({ "never" }, 1)(ServiceRegistry(), listOf<Any>())
    }
}
