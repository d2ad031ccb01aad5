package contentprovider.parameterized

import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey

/**
 * Provides the ParameterDecoder for a given
 * ContentProviderKey
 */
interface ContentProviderFactory {
    /**
     * The result is nullable, so callers must handle a null decoder.
     */
    fun provide(key: ContentProviderKey): ParameterDecoder?
}
