/*
 * Keeps the attendee's badges in a "badges" node under the given parent, reading and writing them
 * through BadgeLoader and BadgeSaver.
 */
package preferences

import app.localstorage.BadgeLoader
import app.localstorage.BadgeSaver
import app.storage3.AbstractStorageNode
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.pelvalia.badges.data.Badge

/** The attendee's badges as last fetched, in the project's "badges" node (JSON). */
class BadgesSettings(parent: StorageNode) : AbstractStorageNode("badges", parent) {

    /**
     * An empty list is the default both for the loader and for the delegate, and the last lambda
     * passes each value through unchanged.
     */
    val badges: StoredProperty<List<Badge>> by StoredValueDelegate<List<Badge>>(
        { key, container -> BadgeLoader(container, key, emptyList()) },
        { key, container -> BadgeSaver(container, key) },
        emptyList(),
        { _, _, value -> value },
    )
}

fun badgesSettings(store: StorageNode): BadgesSettings = BadgesSettings(store)
