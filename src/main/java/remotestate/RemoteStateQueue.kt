/*
 * A concurrent queue of entries, filled from a stored list when created; save writes the current
 * contents back as a list.
 */
package remotestate

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import java.util.concurrent.ConcurrentLinkedQueue
import app.storage3.StoredProperty

internal class RemoteStateQueue(private val property: StoredProperty<List<RemoteStateEntry>>) : ConcurrentLinkedQueue<RemoteStateEntry>() {
    init {
        addAll(property.value)
    }

    fun save() {
        property.value = toList()
    }
}
