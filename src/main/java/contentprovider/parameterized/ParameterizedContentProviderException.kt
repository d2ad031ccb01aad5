/*
 * Errors from decoding content provider parameters: either the parameters are absent or they fail
 * to parse.
 */
package contentprovider.parameterized

import kotlinx.serialization.json.JsonElement

sealed class ParameterizedContentProviderException : Throwable() {

    class NullParametersException : ParameterizedContentProviderException()

    class DecodeFailureException(
        private val params: JsonElement? = null,
    ) : ParameterizedContentProviderException() {
        /**
         * Embeds the rejected JSON, or null when none was given.
         */
        override val message: String
            get() = "[ParameterizedContentProviderException] Couldn't decode parameters $params"
    }
}
