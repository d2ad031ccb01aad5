package ticketing.provider

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.resolution.resolve
import injection.currentScope
import app.serialization.ComponentSerializable

/**
 * Provider class for loading tickets from json data
 */
abstract class JsonTicketProvider<T : ComponentSerializable<T>>(private val serializer: KSerializer<T>) : TicketProvider() {
    /** The provider's data, as [loadData] last decoded it. */
    internal abstract var data: T

    /**
     * Update the internal underlying Data from a json element.
     *
     * @param element Json to be parsed and loaded for use.
     * @throws TicketLoadException.NullElementException If element is null
     */
    override fun loadData(element: JsonElement?) {
        // A null element fails before any decoding starts.
        element ?: throw TicketLoadException.NullElementException()
        data = currentScope().resolve<Json>().decodeFromJsonElement(serializer, element)
    }
}
