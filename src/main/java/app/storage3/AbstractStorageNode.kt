package app.storage3

import android.content.Context
import android.view.MenuItem
import android.view.SubMenu

/**
 * A named node in the local storage hierarchy.
 *
 * The same fields also serve menu wrapping: the context and the caches of wrapped items and sub-menus.
 */
abstract class AbstractStorageNode : StorageNode {

  /**
   * Holds a LocalStorageName or a Context, depending on the constructor. The getters cast it, so
   * using the other kind throws ClassCastException.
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

  /**
   * parentNode and storage stay null here; the wrap methods later fill them with caches.
   */
  constructor(context: Context) {
    name = context
  }

  override val key: LocalStorageName
    get() = name as LocalStorageName

  override val parent: StorageNode?
    get() = parentNode as StorageNode?

  override val localStorage: LocalStorage
    get() = storage as LocalStorage

  @Suppress("UNCHECKED_CAST")
  fun wrapMenuItem(item: MenuItem): MenuItem {
    // Only items of this type are wrapped, and each wrapper is cached so the same item always gets
    // the same wrapper.
    return if (item is i5.b_2) {
      if (parentNode == null) {
        parentNode = c0.c1_2<i5.b_2, MenuItem>()
      }
      val cache = parentNode as c0.c1_2<i5.b_2, MenuItem>
      var wrapped: MenuItem? = cache.get(item)
      if (wrapped == null) {
        wrapped = s.b_2(name as Context, item)
        cache.put(item, wrapped)
      }
      wrapped
    } else {
      item
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun wrapSubMenu(menu: SubMenu): SubMenu {
    return if (menu is i5.c_2) {
      if (storage == null) {
        storage = c0.c1_2<i5.c_2, SubMenu>()
      }
      val cache = storage as c0.c1_2<i5.c_2, SubMenu>
      var wrapped: SubMenu? = cache.get(menu)
      if (wrapped == null) {
        wrapped = s.f_2(name as Context, menu)
        cache.put(menu, wrapped)
      }
      wrapped
    } else {
      menu
    }
  }
}
