package contentprovider.parameterized

import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey
import container.api.ArgsBundle
import app.resolution.Resolver
import app.resolution.unwrapInstance

class ResolvingContentProvider(
    private val resolver: Resolver,
) : ContentProviderFactory {

    /**
     * Returns the resolved decoder (a missing one throws ResolutionException), and passes a fresh
     * empty ArgsBundle each time.
     */
    override fun provide(key: ContentProviderKey): ParameterDecoder {
        return resolver.resolveInstance(
            ParameterDecoder::class,
            key,
            ArgsBundle()
        ).unwrapInstance()
    }
}
