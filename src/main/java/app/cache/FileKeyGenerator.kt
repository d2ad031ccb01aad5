package app.cache

import java.io.File
import coil.request.Options

/**
 * Generates a key for [File].
 */
class FileKeyGenerator : KeyGenerator<File> {
  override fun generateKey(file: File, options: Options): String {
    // The modification time is part of the key, so rewriting the file at the same path changes it.
    return file.path + ":" + file.lastModified()
  }
}
