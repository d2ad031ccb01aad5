package ticketstore

import app.resolution.resolve
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.ticketmaster.models.Tickets
import core.AppUtils
import kotlinx.serialization.json.Json

/**
 * The tickets SDK's orders of one project, in the "ticketmaster" node below the project's store:
 * the user's tickets as the SDK last reported them (null until it has).
 */
class TicketmasterStore(parent: StorageNode) : AbstractStorageNode("ticketmaster", parent) {

    val tickets: StoredProperty<Tickets?> by StoredValueDelegate<Tickets?>(
        { key, container -> TicketsReader(container, key) },
        { key, container -> TicketsWriter(container, key) },
        null,
        { _, _, value -> value },
    )

    /** The tickets as JSON; nothing stored reads as null. */
    private class TicketsReader(private val container: LocalStorage, private val key: StorageKey) : () -> Any? {
        override fun invoke(): Any? = container[key]
            ?.takeIf { it != "null" }
            ?.let { AppUtils.getApp().resolve<Json>().decodeFromString(Tickets.serializer(), it) }
    }

    private class TicketsWriter(private val container: LocalStorage, private val key: StorageKey) : (Any?) -> Unit {
        override fun invoke(value: Any?) {
            // Null is stored as JSON null, which reads back as no tickets.
            container[key] = (value as Tickets?)?.let { AppUtils.getApp().resolve<Json>().encodeToString(Tickets.serializer(), it) } ?: "null"
        }
    }
}
