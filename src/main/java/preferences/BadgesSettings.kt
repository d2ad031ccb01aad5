package preferences

import app.resolution.resolve
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import core.AppUtils
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The attendee's badges as last fetched, in the project's "badges" node (JSON). */
class BadgesSettings(parent: StorageNode) : AbstractStorageNode("badges", parent) {

    val badges: StoredProperty<List<Badge>> by StoredValueDelegate<List<Badge>>(
        { key, container -> BadgesReader(container, key) },
        { key, container -> BadgesWriter(container, key) },
        emptyList(),
        { _, _, value -> value },
    )
}

fun badgesSettings(store: StorageNode): BadgesSettings = BadgesSettings(store)

private val badgeList = ListSerializer(Badge.serializer())

private class BadgesReader(private val container: LocalStorage, private val key: StorageKey) : () -> Any? {
    override fun invoke(): Any? =
        container[key]?.let { AppUtils.getApp().resolve<Json>().decodeFromString(badgeList, it) } ?: emptyList<Badge>()
}

private class BadgesWriter(private val container: LocalStorage, private val key: StorageKey) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        container[key] = AppUtils.getApp().resolve<Json>().encodeToString(badgeList, value as List<Badge>)
    }
}
