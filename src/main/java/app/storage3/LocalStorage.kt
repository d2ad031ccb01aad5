package app.storage3

/**
 * Abstract device storage for string data.
 *
 */
interface LocalStorage {
    /**
     * Saves data to the storage.
     *
     * @param key For referencing the data that is saved.
     */
    operator fun set(key: StorageKey, value: String)

    /**
     * Checks whether the given [key] exists in the storage.
     *
     * @param key For referencing the data that should be checked.
     */

    operator fun contains(key: StorageKey): Boolean =
        get(key) != null

    /**
     * Gets the data from the storage.
     *
     * @param key For referencing the data from the storage.
     */
    operator fun get(key: StorageKey): String?
}
