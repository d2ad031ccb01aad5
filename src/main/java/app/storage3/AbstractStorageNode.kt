package app.storage3

/**
 * A named node in the local storage hierarchy.
 *
 * The decompiled class also held appcompat's menu wrapping (a Context constructor and
 * wrapMenuItem/wrapSubMenu over caches in the same fields): that is the library's
 * androidx.appcompat.view.menu.BaseMenuWrapper, merged in by the build and called by nothing in
 * the app, so it stands in the library only.
 */
abstract class AbstractStorageNode : StorageNode {

  /**
   * Holds the node's LocalStorageName.
   */
  private val name: Any

  private var parentNode: Any? = null

  private var storage: Any? = null

  constructor(nameText: String, parent: StorageNode) {
    name = LocalStorageName(name = nameText)
    parentNode = parent
    // A child reads and writes through its parent's storage.
    storage = parent.localStorage
  }

  override val key: LocalStorageName
    get() = name as LocalStorageName

  override val parent: StorageNode?
    get() = parentNode as StorageNode?

  override val localStorage: LocalStorage
    get() = storage as LocalStorage
}
