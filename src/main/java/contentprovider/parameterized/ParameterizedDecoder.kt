/*
 * Decoding follows a fixed two-step path: a null element throws, otherwise parse builds the typed
 * component and convert turns it into the list callers receive.
 */
package contentprovider.parameterized

import app.serialization.ComponentSerializable
import contentprovider.parameterized.ParameterizedContentProviderException.DecodeFailureException
import contentprovider.parameterized.ParameterizedContentProviderException.NullParametersException
import kotlinx.serialization.json.JsonElement

/**
 * @param T the component type parsed from the parameters;
 * it is converted to the decoded list
 */
interface ParameterizedDecoder<T : ComponentSerializable<T>> : ParameterDecoder {

    override fun decode(parameters: JsonElement?): List<*> =
        if (parameters == null) {
            throw NullParametersException()
        } else {
            // Whatever parse throws is replaced by a DecodeFailureException holding the input, and
            // the original cause is not kept.
            val params = kotlin.runCatching { parse(parameters) }.getOrElse {
                throw DecodeFailureException(parameters)
            }
            convert(params)
        }

    fun parse(element: JsonElement): T

    fun convert(component: ComponentSerializable<T>): ArrayList<*>
}
