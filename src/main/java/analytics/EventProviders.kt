/*
 * Exposes eventProvider as a Kotlin Lazy whose LazyFactory(16) initializer runs on the first read
 * of its value.
 */
package analytics

import initializers.LazyFactory
import initializers.LazyInitializer
import initializers.LazySupplier

object EventProviders {

    val eventProvider = lazy(LazyFactory(16))

    init {
        lazy(LazyInitializer(14))
        lazy(LazySupplier(16))
    }

}
