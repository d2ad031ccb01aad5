/*
 * Errors raised by parameterized search: one for absent parameters, and one for parameters that
 * failed to decode, whose message includes those parameters.
 */
package search.provider

import kotlinx.serialization.json.JsonElement

sealed class ParameterizedSearchException : Throwable() {

    internal class NullParametersException : ParameterizedSearchException()

    internal class UndecodableParametersException(
        private val parameters: JsonElement? = null
    ) : ParameterizedSearchException() {

        override val message: String
            get() {
                return "[ParameterizedSearchProviderException] Couldn't decode parameters $parameters"
            }
    }
}
