@file:JvmName("TicketStorageKt")

package storagehelpers

import app.resolution.resolve
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.NullableDecodingGetter
import app.storage3.StorageKey
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import app.storage3.ValueSetter
import com.allevan.leapmobile.ticketing.models.Ticket
import core.AppUtils
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The ticketing provider's session of one project, in the "ticketing" node below the project's
 * store: the member's tickets as last fetched (empty until the first fetch), the signed-in user
 * and the session token (null when signed out).
 */
class TicketStorage(parent: StorageNode) : AbstractStorageNode("ticketing", parent) {

    val tickets: StoredProperty<List<Ticket>> by StoredValueDelegate<List<Ticket>>(
        { key, container -> TicketsReader(container, key) },
        { key, container -> TicketsWriter(container, key) },
        emptyList(),
        { _, _, value -> value },
    )

    val user: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    val token: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    /** The tickets as a JSON array; nothing stored reads as no tickets. */
    private class TicketsReader(private val container: LocalStorage, private val key: StorageKey) : () -> Any? {
        override fun invoke(): Any? = container[key]
            ?.let { AppUtils.getApp().resolve<Json>().decodeFromString(ListSerializer(Ticket.serializer()), it) }
            ?: emptyList<Ticket>()
    }

    private class TicketsWriter(private val container: LocalStorage, private val key: StorageKey) : (Any?) -> Unit {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(value: Any?) {
            container[key] = AppUtils.getApp().resolve<Json>().encodeToString(ListSerializer(Ticket.serializer()), value as List<Ticket>)
        }
    }
}

/** The ticketing provider's session node of this project's store. */
fun StorageNode.ticketStorageOf(): TicketStorage = TicketStorage(this)
