package contentprovider.parameterized

import kotlinx.serialization.json.JsonElement

/**
 * Decoder for content provider parameters
 * from a ContentProviderKey
 */
interface ParameterDecoder {
    /**
     * The type allows null parameters, so each implementation decides how to handle them.
     */
    fun decode(parameters: JsonElement?): List<*>
}
