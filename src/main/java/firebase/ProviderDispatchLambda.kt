/*
 * Lets one function class act as the factory for four types. Each instance fixes a constructor
 * reference and a kind when it is created.
 */
package firebase

import app.injection.instantiate
import app.iplocation.IPLocationConfigurationHolder
import container.api.ArgsBundle
import app.resolution.Resolver
import app.serialization.JsonCodec
import app.widget3.WidgetCollectionLookup

// Builds a dependency through the given constructor reference; kind selects which type is resolved for it.
class ProviderDispatchLambda(val block: Function1<*, *>, val kind: Int) : (Resolver, ArgsBundle) -> Any {
    /**
     * Kinds 0 to 2 pick FirebaseProvider, JsonCodec and WidgetCollectionLookup. Any other value,
     * negative ones included, falls to IPLocationConfigurationHolder. The incoming p2 is ignored,
     * and an empty ArgsBundle is passed instead.
     */
    override fun invoke(p1: Resolver, p2: ArgsBundle): Any {
        return when (kind) {
            0 -> p1.instantiate(FirebaseProvider::class, Unit, ArgsBundle(*emptyArray<Any?>()), block)
            1 -> p1.instantiate(JsonCodec::class, Unit, ArgsBundle(*emptyArray<Any?>()), block)
            2 -> p1.instantiate(WidgetCollectionLookup::class, Unit, ArgsBundle(*emptyArray<Any?>()), block)
            else -> p1.instantiate(IPLocationConfigurationHolder::class, Unit, ArgsBundle(*emptyArray<Any?>()), block)
        }
    }

}
