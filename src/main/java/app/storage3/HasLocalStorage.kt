package app.storage3

/** Something that reads and writes its values through a [LocalStorage]. */
interface HasLocalStorage {
    val localStorage: LocalStorage
}
