/*
 * Template for search providers that take JSON parameters: search rejects null parameters, decodes
 * them with parse, and passes the decoded value with the screen name to toSearchResults.
 */
package search.provider

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import kotlinx.serialization.json.JsonElement
import search.provider.ParameterizedSearchException.NullParametersException
import search.provider.ParameterizedSearchException.UndecodableParametersException

interface ParameterizedSearchProvider<T : ComponentSerializable<T>> : SearchProvider {

    fun parse(parameters: JsonElement): T

    fun toSearchResults(parsedParameters: T, screenName: String): ArrayList<SearchEntry>

    override fun search(screenName: String, parameters: JsonElement?): List<SearchEntry> {
        val rawParameters = parameters ?: throw NullParametersException()

        val parsedParameters = try {
            parse(rawParameters)
        }
        catch (throwable: Throwable) {
            // Any throwable from parse becomes this exception, carrying only the raw JSON; errors
            // from toSearchResults sit outside the try and propagate unchanged.
            throw UndecodableParametersException(rawParameters)
        }

        return toSearchResults(parsedParameters, screenName)
    }


}
