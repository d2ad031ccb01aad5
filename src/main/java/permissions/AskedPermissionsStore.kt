package permissions

import app.lorroren.LorroRenModule
import app.storage3.AbstractStorageNode
import app.storage3.StoredValueDelegate

/**
 * A missing key reads as an empty set, so every permission counts as never asked until a set is
 * written.
 */
internal class AskedPermissionsStore(module: LorroRenModule) : AbstractStorageNode("permissions", module) {
    // Reader factory, writer factory, default value and a pass-through value mapper
    val askedPermissions by StoredValueDelegate<Set<String>>(
        { key, container -> StoredValueReader(container, key, emptySet<String>()) },
        { key, container -> StoredValueWriter(container, key) },
        emptySet(),
        { _, _, value -> value },
    )
}
