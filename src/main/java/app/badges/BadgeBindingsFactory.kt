/*
 * Adapts impl into a two-argument binding: each call passes the resolver, one of three dependency
 * classes chosen by kind, Unit, an empty ArgsBundle and impl to StringConcatenator.construct and
 * returns its result.
 */
package app.badges

import container.api.ArgsBundle
import app.injection.StringConcatenator
import app.onboarding.RootViewConfigurationHolder
import app.resolution.Resolver
import com.allevan.leapmobile.pelvalia.badges.data.BadgesRepository
import contentprovider.parameterized.ContentProviderFactory

class BadgeBindingsFactory(private val impl: Function1<*, *>, private val kind: Int) : Function2<Resolver, ArgsBundle, Any?> {

    override operator fun invoke(resolver: Resolver, args: ArgsBundle): Any? {
        // kind selects which dependency is resolved and handed to impl
        return when (kind) {
            // The caller's args are ignored, because every branch passes a fresh, empty
            // ArgsBundle.
            0 -> StringConcatenator.construct(resolver, BadgesRepository::class, Unit, ArgsBundle(*arrayOf<Any>()), impl)
            // Any kind besides 0 and 1, negatives included, takes the ContentProviderFactory
            // branch.
            1 -> StringConcatenator.construct(resolver, RootViewConfigurationHolder::class, Unit, ArgsBundle(*arrayOf<Any>()), impl)
            else -> StringConcatenator.construct(resolver, ContentProviderFactory::class, Unit, ArgsBundle(*arrayOf<Any>()), impl)
        }
    }
}
