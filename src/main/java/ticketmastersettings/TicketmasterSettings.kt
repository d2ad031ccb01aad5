package ticketmastersettings

import app.storage3.AbstractStorageNode
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate

/**
 * The Ticketmaster settings, the "ticketmaster" node below [parent]: whether the tickets tab may
 * be opened (true until switched off; written for this build from its caller,
 * TicketmasterIgniteFeature).
 */
class TicketmasterSettings(parent: StorageNode) : AbstractStorageNode("ticketmaster", parent) {

    val enabled: StoredProperty<Boolean> by StoredValueDelegate<Boolean>(
        { key, container -> { container[key]?.toBooleanStrictOrNull() ?: true } },
        { key, container -> { value: Any? -> container[key] = value.toString() } },
        true,
        { _, _, value -> value },
    )
}
