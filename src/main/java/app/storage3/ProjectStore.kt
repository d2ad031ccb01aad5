package app.storage3

/**
 * The root storage node of one project: every value kept for the project is stored below
 * "<project>/". The '@' shorthand of a [StorageKey] resolves to this node.
 */
class ProjectStore(project: String, override val localStorage: LocalStorage) : StorageNode {

    /** The project's node name, the first segment of each of its keys. */
    val scope: LocalStorageName = LocalStorageName(project)

    override val key: LocalStorageName
        get() = scope

    override val parent: StorageNode?
        get() = null
}
