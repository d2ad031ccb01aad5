package com.allevan.leapmobile.lorroren.navigation.localStorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import java.io.File

/**
 * A [LocalStorage] kept as one JSON object (key name -> value) in the file [bundleId] under
 * [directory]. The whole map is read on first use and written back after each change.
 */
class DiskLocalStorage(
    private val directory: File,
    private val bundleId: String,
    private val serializer: LayoutDataSerializer
) : LocalStorage {

    private val file: File get() = File(directory, bundleId)

    private val values: MutableMap<String, String> by lazy {
        val f = file
        val loaded = if (f.exists()) runCatching { serializer.decode(f.readText()) }.getOrNull() else null
        (loaded ?: emptyMap()).toMutableMap()
    }

    @Synchronized
    override fun set(key: StorageKey, value: String) {
        values[key.name] = value
        save()
    }

    @Synchronized
    override fun get(key: StorageKey): String? = values[key.name]

    @Synchronized
    fun clear() {
        values.clear()
        save()
    }

    private fun save() {
        runCatching {
            directory.mkdirs()
            file.writeText(serializer.encode(values))
        }
    }
}
