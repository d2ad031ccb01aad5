package ticketing.provider

import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.resolution.resolve
import injection.currentScope
import app.serialization.ComponentSerializable

/**
 * Provider class for loading tickets from json data
 */
abstract class JsonTicketProvider<T : ComponentSerializable<T>> : TicketProvider() {
    /**
     * Update the internal underlying Data from a json element.
     *
     * @param element Json to be parsed and loaded for use.
     * @throws TicketLoadException.NullElementException If element is null
     */
    override fun loadData(element: JsonElement?) {
        // A null element fails before any decoding starts.
        element ?: throw TicketLoadException.NullElementException()
        // Always decodes GarviVexProvider data, whatever T is. Any subclass other than
        // GarviVexProvider fails the cast with ClassCastException.
        val staffPasses = currentScope().resolve<Json>().decodeFromJsonElement(GarviVexProvider.Data.serializer(), element)
        (this as GarviVexProvider).data = staffPasses
    }
}
