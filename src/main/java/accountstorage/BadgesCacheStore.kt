@file:JvmName("BadgesCacheStoreKt")

package accountstorage

import app.storage3.AbstractStorageNode
import app.storage3.NullableDecodingGetter
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import app.storage3.ValueSetter

/**
 * The signed-in attendee's credentials, kept in the "pelvaliaSession" node below the project's
 * store: the attendee's id ([accountIdentifier]) and the bearer token the attendee API gave at
 * registration ([accessToken]). Both are null while no attendee is signed in; an id without a
 * token is a broken session (see app.logout.LogoutOnStartObserver).
 */
class BadgesCacheStore(parent: StorageNode) : AbstractStorageNode("pelvaliaSession", parent) {

    private val accountIdentifier: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    private val accessToken: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    fun accountIdentifier(): StoredProperty<String?> = accountIdentifier

    fun accessToken(): StoredProperty<String?> = accessToken
}

/** The attendee's credentials node below this (project) node. */
fun StorageNode.badgesCacheStore(): BadgesCacheStore = BadgesCacheStore(this)
