/*
 * A storage tree node: validated name, nullable parent and backing storage.
 */
package app.storage3

interface StorageNode : HasLocalStorage {

  val key: LocalStorageName

  val parent: StorageNode?
}
