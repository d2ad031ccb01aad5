package app.cache

import ec.k_2

/**
 * Produces a [String] key for a [T].
 */
interface KeyGenerator<T> {
  /**
   * A null result means no key is produced for this data.
   */
  fun generateKey(data: T, options: k_2): String?
}
