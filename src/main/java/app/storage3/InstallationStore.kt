package app.storage3

/**
 * The root storage node shared by every project of this installation: its values are stored
 * below "installation/". The '%' shorthand of a [StorageKey] resolves to this node.
 */
class InstallationStore(override val localStorage: LocalStorage) : StorageNode {

    override val key: LocalStorageName = LocalStorageName(StorageKey.INSTALLATION)

    override val parent: StorageNode?
        get() = null
}
