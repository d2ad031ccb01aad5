package app.cache

import coil.request.Options

/**
 * Produces a [String] key for a [T].
 */
interface KeyGenerator<T> {
  /**
   * A null result means no key is produced for this data.
   */
  fun generateKey(data: T, options: Options): String?
}
