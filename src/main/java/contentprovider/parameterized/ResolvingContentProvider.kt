package contentprovider.parameterized

import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey
import container.api.ArgsBundle
import app.resolution.Resolver

class ResolvingContentProvider(
    private val resolver: Resolver,
) : ContentProviderFactory {

    /**
     * Returns only the second element of the resolved pair, and passes a fresh empty ArgsBundle
     * each time.
     */
    override fun provide(key: ContentProviderKey): ParameterDecoder {
        return resolver.resolveInstance(
            ParameterDecoder::class,
            key,
            ArgsBundle()
        ).second
    }
}
